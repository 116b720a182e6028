/*
 * Builds id suffixes from a chain of counters, one per nesting level. getId appends "_" and each
 * level's index in order, so a two-level chain at indexes 1 and 0 turns "row" into "row_1_0". Only
 * the last level's index is incremented. removeLast drops the last level and returns false on a
 * chain of one.
 */
package jp.quadevex.javasth.tag.structure;

public class IdStructure {

	private IdStructure next;
	private int index = 0;
	
	public String getId(String idName) {
		StringBuffer sb = new StringBuffer(idName);
		make(sb);
		return sb.toString();
	}
	
	public void indexIncrement() {
		if (hasNext()) {
			next.indexIncrement();
		} else {
			index = index + 1;
		}
	}

	public void make(StringBuffer sb) {
		sb.append("_");
		sb.append(index);
		if (hasNext()) {
			next.make(sb);
		}
	}
	
	public void addStructure(IdStructure idStructure){
		if (hasNext()) {
			next.addStructure(idStructure);
		} else {
			next = idStructure;
		}
	}

	public void setNext(IdStructure next) {
		this.next = next;
	}
	
	public boolean removeLast(){
		if (next == null) {
			return false;
		} else {
			if (!next.removeLast()){
				next = null;
			}
			return true;
		}
	}

	public boolean hasNext() {
		if (next != null) {
			return true;
		}
		return false;
	}

}

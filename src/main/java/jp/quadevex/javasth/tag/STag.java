/*
 * Base for a command that rewrites the target element itself. It may clear every existing
 * attribute, then set or remove attributes from a local map, and may omit the element while
 * keeping its children. The setters return this so calls can be chained.
 */
package jp.quadevex.javasth.tag;

import java.util.HashMap;
import java.util.Map;

import jp.quadevex.javasth.Sth;
import jp.quadevex.javasth.tag.commandexec.CommandExec;
import jp.quadevex.javasth.tag.commandexec.TagCommandExec;

public abstract class STag implements Sth {

	private Map<String, String> localAttrMap;
	private boolean omit;
	private boolean alloverwrite;

	public CommandExec getCommandExecuter() {
		return new TagCommandExec(this);
	}
	
	//既存属性をすべて上書きする
	public boolean isAllOverWrite(){
		return alloverwrite;
	}
	
	public STag setAllOverWrite(boolean alloverwrite) {
		this.alloverwrite = alloverwrite;
		return this;
	}
	
	public Map<String, String> getAttributes() {
		return null;
	}
	
	/**
	 * Calls getAttributes() only until it returns a non-null map; a null result is not cached, so
	 * it is asked again on the next call.
	 */
	public final Map<String, String> getLocal() {
		if (localAttrMap == null) {
			localAttrMap = getAttributes();
		}
		return localAttrMap;
	}
	
	/**
	 * Puts into the cached map, which may be the very map getAttributes() returned; a new HashMap
	 * is created only when none exists.
	 */
	public STag addAttribute(String key, String value){
		
		if (getLocal() == null) {
			localAttrMap = new HashMap<String, String>();
		}
		localAttrMap.put(key, value);
		return this;
	}
	
	public STag setOmit(boolean omit) {
		this.omit = omit;
		return this;
	}
	
	public boolean isOmit() {
		return omit;
	}
}

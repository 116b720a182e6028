/*
 * Wraps a single iterator so it can feed one for-each loop; any later call to iterator() throws,
 * because the iterator cannot be rewound.
 */
package jp.quadevex.javasth.other;

import java.util.Iterator;

/*
 * 一度しかIteratorメソッド呼び出し不可
 * 
 * for (A a : new OnceIterable(iterator)) {
 * }
 */
public class OnceIterable implements Iterable {
	
	boolean ok = true;
	private Iterator iterator;
	
	public OnceIterable(Iterator iterator) {
		this.iterator = iterator;
	}
	
	public Iterator iterator(){
		if (ok) {
			ok = false;
			return iterator;
		}
		throw new RuntimeException();
	}
}

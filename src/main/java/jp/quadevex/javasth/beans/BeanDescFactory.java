/*
 * Builds a BeanDesc for a class from its public methods and public fields and caches it per class.
 * Getters, setters, idXxx methods and fields whose derived names match all merge into one
 * PropertyDesc.
 */
package jp.quadevex.javasth.beans;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BeanDescFactory {
	/**
	 * One BeanDesc per class, built on first request and reused afterwards. Requests may ask
	 * from several threads at once.
	 */
	private static Map<Class<?>, BeanDesc> cache = new ConcurrentHashMap<Class<?>, BeanDesc>();
	
	public static BeanDesc getBeanDesc(Class<?> c) {
		BeanDesc result = cache.get(c);
		if(result == null){
			result = createBeanDesc(c);
			cache.put(c, result);
		}
		return result;
	}
	

	protected static BeanDesc createBeanDesc(Class<?> c){
		BeanDesc beanDesc = new BeanDesc(c);
		for (Method m : c.getMethods()) {
			// getClass is left out so Object's getter does not become a property named class.
			if(m.getName().startsWith("get") && !m.getName().equals("getClass")){
				String key = getPropertyName(m.getName());
				PropertyDesc p = getPropertyDesc(beanDesc, key);
				p.setReadMethod(m);
			}
			// "idXxx" メソッドはSthを返すメソッドとして扱う
			if(m.getName().startsWith("id")){
				String key = getSthPropertyName(m.getName());
				PropertyDesc p = getPropertyDesc(beanDesc, key);
				p.setSthMethod(m);
			}
			if(m.getName().startsWith("set")){
				String key = getPropertyName(m.getName());
				PropertyDesc p = getPropertyDesc(beanDesc, key);
				p.setWriteMethod(m);
			}
		}
		// Fields are merged after methods, so a public field title and getTitle share one
		// descriptor, and reads still prefer the getter.
		for(Field f : c.getFields()){
			String key = f.getName();
			PropertyDesc p = getPropertyDesc(beanDesc, key);
			p.setField(f);
		}
		return beanDesc;
	}
	
	private static PropertyDesc getPropertyDesc(BeanDesc beanDesc, String propName){
		PropertyDesc p = beanDesc.getPropertyDesc(propName);
		if(p == null){
			p = new PropertyDesc(beanDesc);
			p.setPropertyName(propName);
			beanDesc.addPropertyDesc(p);
		}
		return p;
	}
	
	
	private static String getSthPropertyName(String id){
		return id.substring(2, 3).toLowerCase() + id.substring(3);
	}
	
	private static String getPropertyName(String get){
		// Drops the three-letter prefix and lowercases the next letter, so getUserName gives
		// userName.
		return get.substring(3, 4).toLowerCase() + get.substring(4);
	}
}

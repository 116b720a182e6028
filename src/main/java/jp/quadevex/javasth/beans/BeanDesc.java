/*
 * Holds the property descriptors of one class, keyed by property name, as filled in by
 * BeanDescFactory; an unknown name gives null.
 */
package jp.quadevex.javasth.beans;

import java.util.HashMap;
import java.util.Map;

public class BeanDesc {
	private Class<?> beanClass;
	private Map<String, PropertyDesc> prop = new HashMap<String, PropertyDesc>();

	protected BeanDesc(Class<?> beanClass){
		this.beanClass = beanClass;
	}
	
	public boolean hasPropertyDesc(String propertyName){
		return prop.get(propertyName) != null;
	}

	public Class<?> getBeanClass() {
		return beanClass;
	}


	public PropertyDesc getPropertyDesc(String key) {
		return prop.get(key);
	}
	public void addPropertyDesc(PropertyDesc propDesc){
		// A second descriptor with the same name replaces the first.
		prop.put(propDesc.getPropertyName(), propDesc);
	}
}

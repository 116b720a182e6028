/*
 * Describes one named property of a bean and reads or writes it on a given instance through its
 * getter or setter when present, otherwise through a public field. It also holds an optional idXxx
 * method returning Sth commands, and gathers the annotations on the getter and field for the
 * annotation-to-command creators.
 */
package jp.quadevex.javasth.beans;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.quadevex.javasth.Sth;
import jp.quadevex.javasth.util.FieldUtil;
import jp.quadevex.javasth.util.MethodUtil;

public class PropertyDesc {
	private String propertyName;
	private Class<?> propertyType;
	/**
	 * Once a non-null method or field sets these true they never revert; a field sets both.
	 */
	private boolean readable = false;
	private boolean writable = false;
	private Method readMethod;
	private Method writeMethod;
	private Field field;
	public final boolean hasReadMethod(){
		return readMethod != null;
	}
	public final boolean hasWriteMethod(){
		return writeMethod != null;
	}
	
	private List<Annotation> annotations;
	private BeanDesc beanDesc;
	
	
	public PropertyDesc(BeanDesc beanDesc){
		this.beanDesc = beanDesc;
	}


	public String getPropertyName() {
		return propertyName;
	}


	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}


	public Class<?> getPropertyType() {
		return propertyType;
	}


	public void setPropertyType(Class<?> propertyType) {
		this.propertyType = propertyType;
	}


	public boolean isReadable() {
		return readable;
	}

	public boolean isWritable() {
		return writable;
	}

	public Method getReadMethod() {
		return readMethod;
	}


	public void setReadMethod(Method readMethod) {
		this.readMethod = readMethod;
		if(readMethod != null){
			readable = true;
		}
	}

	private Method sthMethod;
	public void setSthMethod(Method sthMethod){
		this.sthMethod = sthMethod;
	}
	/**
	 * Calls the idXxx method on target: a single Sth comes back as a one-element array and an
	 * array as is, while null, other types or no such method give null.
	 */
	public Sth[] getSthValue(Object target){
		if(sthMethod != null){
			Object o = MethodUtil.invoke(sthMethod, target);
			if(o == null){
				return null;
			}
			if(o.getClass().isArray()){
				return (Sth[])o;
			}
			if(o instanceof Sth){
				return new Sth[]{(Sth)o};
			}
		}
		return null;
	}
	/**

	 * @return the writeMethod
	 */
	public Method getWriteMethod() {
		return writeMethod;
	}


	/**
	 * @param writeMethod the writeMethod to set
	 */
	public void setWriteMethod(Method writeMethod) {
		this.writeMethod = writeMethod;
		if(writeMethod != null){
			this.writable = true;
		}
	}
	/**
	 * @return the field
	 */
	public Field getField() {
		return field;
	}


	/**
	 * @param field the field to set
	 */
	public void setField(Field field) {
		this.field = field;
		if(field != null){
			this.readable = true;
			this.writable = true;
		}
	}
	
	/**
	 * The getter wins over the field; with neither, null is returned, same as a null value.
	 */
	public Object getValue(Object target){
		if(readMethod != null){
			return MethodUtil.invoke(readMethod, target);
		}else if(field != null){
			return FieldUtil.get(field, target);
		}
		return null;
	}
	
	/**
	 * With no setter and no field the write is silently dropped.
	 */
	public void setValue(Object target, Object value){
		if(writeMethod != null){
			MethodUtil.invoke(writeMethod, target, value);
		}else if(field != null){
			FieldUtil.set(field, target, value);
		}
	}
	
	public Annotation getAnnotation(Class<? extends Annotation> annoClass){
		// Returns the first match, so the getter's annotation wins over one of the same type on
		// the field.
		for(Annotation anno : getAnnotations()){
			if(anno.annotationType().equals(annoClass)){
				return anno;
			}
		}
		return null;
	}
	public List<Annotation> getAnnotations(){
		// Built once and then reused, so it must first run after the read method and field are
		// set, or later ones are missed.
		if(annotations == null){
			annotations = new ArrayList<Annotation>();
			if(readMethod != null){
				Collections.addAll(annotations, readMethod.getAnnotations());
			}
			if(field != null){
				Collections.addAll(annotations, field.getAnnotations());
			}
		}
		return annotations;
	}


	public BeanDesc getBeanDesc() {
		return beanDesc;
	}
}

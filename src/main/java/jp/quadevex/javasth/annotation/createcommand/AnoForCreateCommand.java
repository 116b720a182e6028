/*
 * Turns an SthFor annotation into an SFor command whose loop values come from the annotated
 * property and whose current item is written back to a sibling property of the same bean. The
 * anonymous class keeps the target and PropertyDesc, so each call reads the bean's current state
 * rather than a snapshot.
 */
package jp.quadevex.javasth.annotation.createcommand;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import jp.quadevex.javasth.Sth;
import jp.quadevex.javasth.annotation.SthFor;
import jp.quadevex.javasth.beans.BeanDesc;
import jp.quadevex.javasth.beans.PropertyDesc;
import jp.quadevex.javasth.tag.SFor;

public class AnoForCreateCommand implements AnnotationToCommand {

	/**
	 * {@inheritDoc}
	 * @see jp.quadevex.javasth.annotation.createcommand.AnnotationToCommand#create(java.lang.annotation.Annotation, java.lang.Object, jp.quadevex.javasth.beans.PropertyDesc)
	 */
	@Override
	public Sth create(Annotation anno, final Object target,
			final PropertyDesc property) {
		if(anno instanceof SthFor){
			final SthFor sthFor = (SthFor)anno;
			return new SFor<Object>(){
				@Override
				public Iterable<Object> forValues() {
					// Read on every call; null is returned as null, and a non-array value is cast
					// to Iterable, so it must already be one.
					Object forObjs = property.getValue(target);
					// 配列はリストとして繰り返す(int[] などプリミティブの配列も)
					if(forObjs != null && forObjs.getClass().isArray()){
						List<Object> list = new ArrayList<Object>();
						for(int i = 0; i < Array.getLength(forObjs); i++){
							list.add(Array.get(forObjs, i));
						}
						forObjs = list;
					}
					return (Iterable)forObjs;
				}
				@Override
				public void setNextValue(Object nextValue) {
					BeanDesc forBeanDesc = property.getBeanDesc();
					// Each loop value is stored in the property named by setNextProperty, looked
					// up on the same BeanDesc, through its setter or public field.
					PropertyDesc nextPd = forBeanDesc.getPropertyDesc(sthFor.setNextProperty());
					nextPd.setValue(target, nextValue);
				}
			};
		}
		return null;
	}
}

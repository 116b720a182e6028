/*
 * Turns an SthIf annotation into an SIf command whose condition is the Boolean value of the
 * annotated property or of a named sibling property, optionally inverted by not.
 */
package jp.quadevex.javasth.annotation.createcommand;

import java.lang.annotation.Annotation;

import jp.quadevex.javasth.Sth;
import jp.quadevex.javasth.annotation.SthIf;
import jp.quadevex.javasth.beans.PropertyDesc;
import jp.quadevex.javasth.tag.SIf;

public class AnoIfCreateCommand implements AnnotationToCommand {
	public Sth create(Annotation anno, final Object target,
			final PropertyDesc property) {
		if(anno instanceof SthIf){
			final SthIf sthIf = (SthIf)anno;
			return new SIf(){
				public boolean isCondition(){
					// An empty value, the default, makes the annotated property its own condition.
					String valuePropName = sthIf.value();
					PropertyDesc valuePd = property;
					// 名前が指定されていれば同じBeanの別プロパティを条件にする
					if(valuePropName != null && !"".equals(valuePropName)){
						valuePd = valuePd.getBeanDesc().getPropertyDesc(valuePropName);
					}
					// The condition property holds a Boolean; null counts as false.
					Boolean result = Boolean.TRUE.equals(valuePd.getValue(target));
					// With not set, TRUE gives false and a null or FALSE value gives true.
					if(sthIf.not()){
						result = !result;
					}
					return result;
				}
			};
		}
		return null;
	}
}

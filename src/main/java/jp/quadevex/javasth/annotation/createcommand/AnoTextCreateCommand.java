/*
 * Turns an SthText annotation into an SText command whose text is the annotated property's current
 * value as a string, read each time getText runs.
 */
package jp.quadevex.javasth.annotation.createcommand;

import java.lang.annotation.Annotation;

import jp.quadevex.javasth.Sth;
import jp.quadevex.javasth.annotation.SthText;
import jp.quadevex.javasth.beans.PropertyDesc;
import jp.quadevex.javasth.tag.SText;

public class AnoTextCreateCommand implements AnnotationToCommand {
	public Sth create(Annotation anno, final Object target,
			final PropertyDesc property) {
		if(anno instanceof SthText){
			return new SText(){
				public String getText(){
					Object objVal = property.getValue(target);
					String text = null;
					// A null value gives null text, never the string "null".
					if(objVal != null){
						text = String.valueOf(objVal);
					}
					return text;
				}
			};
		}
		return null;
	}
}

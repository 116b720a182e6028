/*
 * Turns an SthInclude annotation into an SInclude command: the target id comes from the
 * annotation, the file path from the annotated property's value, read on each call.
 */
package jp.quadevex.javasth.annotation.createcommand;

import java.lang.annotation.Annotation;

import jp.quadevex.javasth.Sth;
import jp.quadevex.javasth.annotation.SthInclude;
import jp.quadevex.javasth.beans.PropertyDesc;
import jp.quadevex.javasth.tag.SInclude;

public class AnoIncludeCreateCommand implements AnnotationToCommand {
	public Sth create(Annotation anno, final Object target,
			final PropertyDesc property) {
		if(anno instanceof SthInclude){
			final SthInclude sthInclude = (SthInclude)anno;
			return new SInclude(){
				public String getTargetId(){
					return sthInclude.targetId();
				}
				public String getFilePath(){
					Object path = property.getValue(target);
					// A null value stays null rather than becoming the string "null".
					return path == null ? null : String.valueOf(path);
				}
			};
		}
		return null;
	}
}

/*
 * Turns an SthTag annotation into an STag command that exposes the omit and overWrite flags and
 * parses attr strings into a map from attribute name to value. Only the annotation is read, never
 * the property's value.
 */
package jp.quadevex.javasth.annotation.createcommand;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import jp.quadevex.javasth.Sth;
import jp.quadevex.javasth.annotation.SthTag;
import jp.quadevex.javasth.beans.PropertyDesc;
import jp.quadevex.javasth.tag.STag;

public class AnoTagCreateCommand implements AnnotationToCommand {
	public Sth create(Annotation anno, final Object target,
			PropertyDesc property) {
		if(anno instanceof SthTag){
			final SthTag sthTag = (SthTag)anno; 
			return new STag(){
				public boolean isOmit() {
					return sthTag.omit();
				}
				public boolean isAllOverWrite() {
					return sthTag.overWrite();
				}
				public Map<String, String> getAttributes() {
					String[] attrs = sthTag.attr();
					// The default attr is a single empty string, which passes this check and is
					// then skipped, so an unset attr gives an empty map rather than null.
					if(attrs == null || attrs.length == 0){
						return null;
					}
					// If two entries share a name, the later one overwrites the earlier in this
					// map.
					Map<String, String> result = new HashMap<String, String>();
					// "name=value" または "name" の形式を解析する
					for(String attr : attrs){
						if(attr == null || attr.length() == 0){
							continue;
						}
						// "class=box" maps class to box, "href=a?b=c" maps href to a?b=c. "checked" maps
						// checked to null.
						String[] nameAndValue = attr.split("=", 2);
						if(nameAndValue.length == 0){
							continue;
						}
						if(nameAndValue.length == 1){
							result.put(nameAndValue[0], null);
						}else{
							result.put(nameAndValue[0], nameAndValue[1]);
						}
					}
					return result;
				}
				
			};
		}
		return null;
	}
}

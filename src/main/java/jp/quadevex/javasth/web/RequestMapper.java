/*
 * Builds a new instance of the given class and fills its writable properties from the HTTP
 * session, request parameters and request attributes. The values are merged into one map first:
 * session attributes, then parameters only for names not already present, then request attributes,
 * which overwrite both. Each key has its dots replaced by underscores to find a property.
 * Properties marked SthNoMapped are skipped, and values that fail to set are ignored.
 */
package jp.quadevex.javasth.web;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.quadevex.javasth.annotation.SthNoMapped;
import jp.quadevex.javasth.beans.BeanDesc;
import jp.quadevex.javasth.beans.BeanDescFactory;
import jp.quadevex.javasth.beans.PropertyDesc;
import jp.quadevex.javasth.util.ClassUtil;

/**
 *
 * リクエストからSTHクラスへと変換する。
 *
 */
public class RequestMapper {
	/**
	 * マッピング
	 *
	 * @param clazz 対象クラス
	 * @param req リクエストオブジェクト
	 * @return new clazz インスタンス
	 */
	public <T> T mapping(Class<T> clazz, HttpServletRequest req) {

		final T sth = ClassUtil.newInstance(clazz);
		final Map<String, Object> map = new HashMap<String, Object>();

		// セッション
		HttpSession session = req.getSession(false);
		// getSession(false) never creates a session, so a request without one takes values only
		// from itself.
		if (session != null) {
			Enumeration<?> sns = session.getAttributeNames();
			while (sns.hasMoreElements()) {
				Object okey = sns.nextElement();
				if (!(okey instanceof String)) {
					continue;
				}
				String key = (String) okey;
				map.put(key, session.getAttribute(key));
			}
		}
		// リクエストパラメータ(セッションにある名前は上書きしない)
		Enumeration<?> pns = req.getParameterNames();
		while (pns.hasMoreElements()) {
			Object okey = pns.nextElement();
			if (!(okey instanceof String)) {
				continue;
			}
			String key = (String) okey;
			// With a session attribute "user" and a parameter "user", the session value is kept;
			// only the first value of a repeated parameter is taken.
			if (!map.containsKey(key)) {
				map.put(key, req.getParameter(key));
			}
		}
		// リクエストアトリビュート
		Enumeration<?> ans = req.getAttributeNames();
		while (ans.hasMoreElements()) {
			Object okey = ans.nextElement();
			if (!(okey instanceof String)) {
				continue;
			}
			String key = (String) okey;
			// Request attributes are read last, so they replace a session or parameter value of
			// the same name.
			map.put(key, req.getAttribute(key));
		}

		BeanDesc beanDesc = BeanDescFactory.getBeanDesc(clazz);
		for (String key : map.keySet()) {
			// A key "user.name" is looked up as the property "user_name".
			PropertyDesc desc = beanDesc.getPropertyDesc(key.replace(".", "_"));
			if (desc != null && desc.isWritable()) {
				// Any exception from setting the value is swallowed, so that property keeps its
				// initial value while the remaining keys are still mapped.
				try {
					if (desc.getAnnotation(SthNoMapped.class) == null) {
						desc.setValue(sth, map.get(key));
					}
				} catch (Exception e) {
					// 変換に失敗
				}
			}
		}
		return sth;
	}
}

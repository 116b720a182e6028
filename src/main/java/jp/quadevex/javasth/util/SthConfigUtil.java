/*
 * Keeps one SthConfig per thread: a value set by setSthConfig is seen only by getSthConfig on the
 * same thread, and it is null until set there.
 */
package jp.quadevex.javasth.util;

import jp.quadevex.javasth.SthConfig;

/**
 *
 * スレッドごとに設定を保持します。
 *
 */
public class SthConfigUtil {

	static ThreadLocal<SthConfig> config = new ThreadLocal<SthConfig>();

	/**
	 * SthConfig取得
	 *
	 * @return
	 */
	public static SthConfig getSthConfig() {
		return config.get();
	}

	/**
	 * SthConfig設定
	 *
	 * @param config
	 */
	public static void setSthConfig(SthConfig config) {
		SthConfigUtil.config.set(config);
	}
}

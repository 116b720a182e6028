package jp.quadevex.javasth;

/**
 * Holds the view and model root paths and the comment-output flag. Both paths stay null until
 * their setters are called.
 */
public class SthConfig {
	
	/**
	 * Not read anywhere in this class; callers receive exactly what was set.
	 */
	private String viewRootPath;
	
	private String modelRootPath;
	
	private boolean commentOutput = false; //デフォルトは出力させない。
	
	/**
	 * コンストラクタ
	 */
	public SthConfig(){
		
	}

	/**
	 * commentOutputを設定する。<br>
	 * このフラグをtrueにするとSthタグで指定されている箇所にコメントを出力する。
	 * @param commentOutput
	 */
	public void setCommentOutput(boolean commentOutput){
		this.commentOutput = commentOutput;
	}
	
	public boolean isCommentOutput(){
		return this.commentOutput;
	}
	
	
	/**
	 * @param viewRootPath the viewRootPath to set
	 */
	public void setViewRootPath(String viewRootPath) {
		this.viewRootPath = viewRootPath;
	}

	/**
	 * @return the viewRootPath
	 */
	public String getViewRootPath() {
		return viewRootPath;
	}

	/**
	 * @param modelRootPath the modelRootPath to set
	 */
	public void setModelRootPath(String modelRootPath) {
		this.modelRootPath = modelRootPath;
	}

	/**
	 * @return the modelRootPath
	 */
	public String getModelRootPath() {
		return modelRootPath;
	}
}

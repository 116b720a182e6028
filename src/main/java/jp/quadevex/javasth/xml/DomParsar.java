/*
 * Loads a template from the class path and parses it into a DOM document wrapped in HtmlMetaData.
 * The resource name is the configured view root, with dots turned into slashes, followed by the
 * given file. A missing resource raises IORuntimeException, and any other failure is wrapped in a
 * RuntimeException.
 */
package jp.quadevex.javasth.xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jp.quadevex.javasth.SthConfig;
import jp.quadevex.javasth.exception.IORuntimeException;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * DOMパーサを使用したモデル構築クラス
 *
 */
public class DomParsar{
	
	/**
	 * May stay null, and then the file name is looked up from the class path root.
	 */
	private SthConfig config;

	/**
	 * デフォルトコンストラクタ
	 */
	public DomParsar(){
	}
	
	public DomParsar(SthConfig config){
		this.config = config;
	}
	
	/**
	 * 通常のモデルを構築
	 */
	public HtmlMetaData createMetaModel(String file){
		
		HtmlMetaData model = null;
		
		try{
			
			String rootPath = "";
			if(config != null && config.getViewRootPath() != null){
				// Class-loader resource names use "/" separators, so a root "app.view" and file
				// "top.html" become "app/view/top.html".
				rootPath = config.getViewRootPath().replace(".", "/") + "/";
			}
			
			file = rootPath + file;
							
			//ファイル入力
			URL url = DomParsar.class.getClassLoader().getResource(file);
			if(url == null) throw new IORuntimeException();
			URLConnection connection = url.openConnection();
			// Asks the connection not to reuse cached content, so each call reads the resource
			// afresh.
			connection.setUseCaches(false);
			InputStream stream = connection.getInputStream();
			if(stream == null) throw new IORuntimeException();
			
			//ビルダー作成
			DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();	
			// A default factory, so the parser neither validates nor is namespace-aware.
			DocumentBuilder builder = dbfactory.newDocumentBuilder();
			
			//モデル構築
			Document doc = builder.parse(stream);
			model = new HtmlMetaData();
			model.setData(doc);
			
		}
		catch(IORuntimeException e){
			// Rethrown as is, so the catch below does not wrap it a second time.
			throw e;
		}
		catch(Exception e){
			
			// A resource that is not found reaches the caller as IORuntimeException; a parse error
			// or any other failure is wrapped in an unchecked exception.
			throw new RuntimeException(e);
			
		}		
		return model;
		
	}
	
    public static class DummyResolver implements EntityResolver{

    	public InputSource resolveEntity(String publicId, String systemId)
                throws SAXException, IOException {
            // Returning null lets the SAX parser open the system identifier itself.
            return null;
        }
    }

}

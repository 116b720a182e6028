/*
 * Serves each request either by rendering a page bound to a model class or by streaming a static
 * resource. The servlet path is turned into a class name under the model root. If that class
 * loads, the view is parsed by DomParsar, the request is mapped into a new model instance, and the
 * HtmlBuilder output is written. If the class cannot be loaded, the file is read from the
 * classpath under the view root. The config is stored per thread in SthConfigUtil before
 * rendering.
 */
package jp.quadevex.javasth.web;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.quadevex.javasth.SthConfig;
import jp.quadevex.javasth.exception.IORuntimeException;
import jp.quadevex.javasth.util.SthConfigUtil;
import jp.quadevex.javasth.xml.DomParsar;
import jp.quadevex.javasth.xml.HtmlBuilder;
import jp.quadevex.javasth.xml.HtmlMetaData;

/**
 *
 * サーブレットの実装
 *
 */
public class SthDefaultServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	private SthConfig config;
	private RequestMapper mapper;

	@Override
	public void init() throws ServletException {
		super.init();
		mapper = new RequestMapper();
		config = new SthConfig();
	}

	@Override
	public void init(ServletConfig conf) throws ServletException {
		// GenericServlet.init(ServletConfig) calls the no-argument init(), so config and mapper
		// exist before the init parameters below are applied.
		super.init(conf);
		// 初期パラメータから設定を読み込む
		config.setViewRootPath(conf.getInitParameter("viewRootPath"));
		config.setModelRootPath(conf.getInitParameter("modelRootPath"));
		String commentOutput = conf.getInitParameter("commentOutput");
		// A missing value, or anything other than "true" ignoring case, gives false.
		config.setCommentOutput(Boolean.valueOf(commentOutput));
	}

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		res.setContentType("text/html; charset=UTF-8");
		res.setCharacterEncoding("UTF-8");
		String fileName = req.getServletPath();
		// パスからクラス名を組み立てる(ファイル名と拡張子の先頭を大文字にする)
		String className = config.getModelRootPath().replace(".", "/")
				+ fileName;
		int lastDot = className.lastIndexOf(".");
		int lastSlash = className.lastIndexOf("/");
		// This rejects paths with no dot in the file name, a file name starting with a dot such as
		// "/.html", and a trailing dot; substring below relies on a character existing after the
		// slash and after the dot.
		if (lastDot <= lastSlash + 1 || lastDot == className.length() - 1) {
			// ファイル名か拡張子のないパスはクラスにもファイルにもならない
			res.sendError(HttpServletResponse.SC_NOT_FOUND, fileName);
			return;
		}
		// With model root "app.model" and path "/index.html", "app/model/index.html" becomes
		// "app/model/IndexHtml", and then "app.model.IndexHtml" after the replace below.
		className = className.substring(0, lastSlash + 1)
				+ className.substring(lastSlash + 1, lastSlash + 2)
						.toUpperCase()
				+ className.substring(lastSlash + 2, lastDot)
				+ className.substring(lastDot + 1, lastDot + 2).toUpperCase()
				+ className.substring(lastDot + 2);
		className = className.replace("/", ".");

		Class<?> myclass = null;
		try {
			myclass = Class.forName(className);
		} catch (ClassNotFoundException e) {
			// myclassが取れない場合
			//  スタティックファイルを返す
			String rootPath = "";
			if (config != null && config.getViewRootPath() != null) {
				// A dotted view root is turned into a slash-separated classpath prefix; with no
				// view root the file is looked up from the classpath root.
				rootPath = config.getViewRootPath().replace(".", "/") + "/";
			}
			InputStream stream = this.getClass().getClassLoader()
					.getResourceAsStream(rootPath + fileName);
			if (stream == null) {
				res.sendError(HttpServletResponse.SC_NOT_FOUND, fileName);
				return;
			} else {
				// When the servlet context knows the file's type it replaces the HTML content type
				// set above; otherwise text/html stays.
				String mimeType = getServletContext().getMimeType(fileName);
				if (mimeType != null) {
					res.setContentType(mimeType);
				}
				BufferedInputStream input = new BufferedInputStream(stream);
				ServletOutputStream output = res.getOutputStream();
				// The resource is copied in 8 KB chunks, so it is never held in memory all at
				// once.
				byte[] buffer = new byte[8192];
				int rsize;
				try {
					while ((rsize = input.read(buffer)) != -1) {
						output.write(buffer, 0, rsize);
					}
				} finally {
					input.close();
				}
				output.flush();
				return;
			}
		}

		// This is set before rendering so code called below on this request thread can get the
		// config from SthConfigUtil.
		SthConfigUtil.setSthConfig(config);
		// HTMLを生成する
		try {
			// The view is parsed before the request is mapped, so a missing view fails before any
			// model instance is built.
			HtmlMetaData data = new DomParsar(config).createMetaModel(fileName);
			Object o = mapper.mapping(myclass, req);
			String html = new HtmlBuilder().build(data, o);
			PrintWriter w = res.getWriter();
			w.write(html);
			w.flush();
			w.close();
		} catch (IORuntimeException e) {
			// An IORuntimeException from parsing, mapping or building becomes a 404 for the
			// requested path; other exceptions propagate to the container.
			res.sendError(HttpServletResponse.SC_NOT_FOUND, fileName);
		}
	}
}

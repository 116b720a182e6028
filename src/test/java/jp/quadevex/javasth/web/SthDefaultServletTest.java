/*
 * Starts an embedded Jetty server on a free local port, with SthDefaultServlet mapped to every
 * path. It then checks over HTTP how request parameters and session and request attributes reach a
 * page model, and how static files and missing views are answered. A filter adds one session
 * attribute and one request attribute to each request before the servlet runs. Each test fetches
 * pages through a helper that folds the status and body into one string.
 */
package jp.quadevex.javasth.web;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.EnumSet;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SthDefaultServletTest {

	/**
	 * Shared by every test; created once in start and stopped in stop.
	 */
	private static Server server;
	private static String base;

	/** Puts one session attribute and one request attribute on every request. */
	public static class AttributeFilter implements Filter {
		public void init(FilterConfig conf) {
		}

		public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
				throws IOException, ServletException {
			((HttpServletRequest) req).getSession(true).setAttribute("fromSession", "s");
			req.setAttribute("fromRequest", "r");
			chain.doFilter(req, res);
		}

		public void destroy() {
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick a free port, which is read back after start.
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		// Sessions must be enabled because the filter creates a session on each request.
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.addFilter(new FilterHolder(new AttributeFilter()), "/*", EnumSet.of(DispatcherType.REQUEST));
		ServletHolder holder = context.addServlet(SthDefaultServlet.class, "/");
		holder.setInitParameter("viewRootPath", "view");
		// Page models are looked up in this package, as PageHtml is for /page.html and NoviewHtml
		// for /noview.html.
		holder.setInitParameter("modelRootPath", "jp.quadevex.javasth.web.model");
		holder.setInitParameter("commentOutput", "false");
		server.setHandler(context);
		server.start();
		// Read only after start, since the connector binds its port then.
		base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/** Returns the status, and the body after a space when the status is 200. */
	private static String get(String path) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
		int status = con.getResponseCode();
		if (status != 200) {
			// Error bodies are dropped, so callers compare only the code.
			return String.valueOf(status);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = con.getInputStream()) {
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		}
		return status + " " + out.toString("UTF-8");
	}

	@Test
	public void rendersPageWithRequestValuesMappedToTheModel() throws IOException {
		// a.b fills a_b; kept is unmapped and keeps its value; the forged fromSession parameter
		// loses to the session attribute s; age=abc is not a number, yet the page still renders
		// with 7.
		assertEquals("200 <p><b id=\"name\">Taro</b><b id=\"a_b\">ab</b><b id=\"fromSession\">s</b>"
				+ "<b id=\"fromRequest\">r</b><b id=\"kept\">kept</b><b id=\"age\">7</b></p>",
				get("/page.html?name=Taro&a.b=ab&kept=changed&age=abc&fromSession=forged"));
	}

	@Test
	public void servesStaticFileAndAnswers404WhenNoFileOrViewIsFound() throws IOException {
		assertEquals("200 p { color: red; }\n", get("/style.css"));
		// Only the media type is compared, since a charset may follow the semicolon.
		assertEquals("text/css", new URL(base + "/style.css").openConnection().getContentType().split(";")[0]);
		// /noview.html has a model class but no view file, and it still gets 404, as does the root
		// path.
		assertEquals("404", get("/unknown.html"));
		assertEquals("404", get("/noview.html"));
		assertEquals("404", get("/"));
	}
}

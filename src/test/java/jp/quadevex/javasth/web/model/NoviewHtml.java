package jp.quadevex.javasth.web.model;

/** A model of /noview.html, whose view does not exist. */
public class NoviewHtml {
}

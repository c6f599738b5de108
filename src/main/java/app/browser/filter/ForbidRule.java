package app.browser.filter;

/** A rule that keeps the browser from a page. */
public class ForbidRule {
}

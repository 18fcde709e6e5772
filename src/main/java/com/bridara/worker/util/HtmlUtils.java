/*
 * Builds a complete HTML page as a string: the title in bold, the describe text inside a div with
 * id view, and the content below it. An inline script collapses the view div to 100px when its
 * rendered height is at least 100px. It covers the bottom with an overlay that fades to white and
 * holds a "显示更多" link. Clicking the link restores the full height and hides the overlay. The three
 * arguments are inserted verbatim, so they may carry their own markup.
 */
package com.bridara.worker.util;

public class HtmlUtils {

    public static String loadHtml(String title, String describe, String content) {


        StringBuffer sb = new StringBuffer();

        sb.append("<html>");
        sb.append("<head>");
        sb.append("<meta charset=\"UTF-8\">");
        // The viewport fixes the scale at 1 and disables zooming, so the page renders at device
        // width.
        sb.append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />");

        sb.append("<title></title>");
        //css样式
        sb.append("<style type=\"text/css\">");

        // The overlay is absolutely placed at the bottom of the collapsed div, which the script
        // makes position relative, and fades from transparent to white over its 100px height.
        sb.append(".Show-News{position: absolute;bottom: 0;width: 100%;left: 0;height: 100px;" +
                "background: -webkit-linear-gradient(top, transparent, #FFF 75%, #FFF);}");
        sb.append(".Show-News > .Show-More{display: block;text-decoration: none;position: absolute;bottom: 0;" +
                "line-height: 30px;color: #6ad5f0;left: 50%;transform: translateX(-50%);}");
        sb.append(".Show-News > .Show-More > .icon{vertical-align: top;display: inline-block;height: 20px;" +
                "width: 20px;margin-top: 5px;background: url(http://img.example/chaticon/app/jt_down.png) no-repeat center;background-size: 80% 80%;}");


        sb.append("</style>");


        sb.append("</head>");

        sb.append("<body>");
        sb.append("<br/>");

        sb.append("<b>" + title + "</b>");
        sb.append("<br/><br/>");
        // The id view is what the script selects through its el option '#view'.
        sb.append("<div class=\"view-wrapper\" id=\"view\">" + describe + "</div>");
        sb.append("<div>" + content + "</div>");

        sb.append("</body>");

        // The script comes after the body markup, so the view div already exists when
        // querySelector runs.
        sb.append("<script type=\"text/javascript\">");
        // Content shorter than 100px makes init return early and stays uncollapsed; otherwise a
        // div rendered 250px tall is cut to 100px, and after a click its height becomes auto
        // again.
        sb.append("function ShowMore(params) {" +
                "this._set = {};" +
                "if (!params.el) {" +
                "alert('没有内容元素!');" +
                "return;" +
                "}" +
                "this._set.el = document.querySelector(params.el);" +
                "this._set.txt = params.txt || '显示更多';" +
                "this._set.elHeight = params.elHeight || '100%';" +
                "this.el = null;" +
                "}" +
                "ShowMore.prototype = {" +
                "init: function () {" +
                "this._set.el.style.position = 'relative';" +
                "this._set.el.style.overflow = 'hidden';" +
                "var baseHeight = this._set.el.offsetHeight;" +
                "if (baseHeight < 100) {" +
                "return;" +
                "}" +
                "this._set.el.style.height = this._set.elHeight;" +
                "this.el = document.createElement('div');" +
                "this.el.className = 'Show-News';" +
                "var showAllBtn = document.createElement('a');" +
                "showAllBtn.className = 'Show-More';" +
                "showAllBtn.addEventListener('click', this.showMore.bind(this), false);" +
                "showAllBtn.innerText = this._set.txt;" +
                "var icon = document.createElement('i');" +
                "icon.className = 'icon';" +
                "showAllBtn.appendChild(icon);" +
                "this.el.appendChild(showAllBtn);" +
                "this._set.el.appendChild(this.el);" +
                "}," +
                "showMore: function  () {" +
                "this._set.el.style.height = 'auto';" +
                "this.el.style.display = 'none';" +
                "}" +
                "};" +
                "var ShowMore = new ShowMore({" +
                "el: '#view'," +
                "elHeight: '100px'" +
                "});" +
                "console.log(ShowMore);" +
                "ShowMore.init();");


        sb.append("</script>");
        sb.append("</html>");

        String html = sb.toString();
        return html;
    }

}

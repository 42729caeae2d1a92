/*
 * Scrapes a medical reference site with Jsoup into category link lists, topic sections, per-topic
 * section links and cleaned article HTML. Every page fetch goes through the shared cache keyed by
 * URL, so each page is downloaded at most once per process and later calls reuse the same
 * Document, including any edits get_article_html made to it. The usual flow runs from get_categs1
 * to get_categs2 on a category URL, then get_items3 on a topic URL, then get_article_html on one
 * section URL. fix_href makes scraped links absolute.
 */
package io.norlero.jordandrugguide

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

internal object scraper
{
    // Grows with every distinct URL fetched; nothing in this object ever removes an entry.
    val cache: MutableMap<String, Document> = mutableMapOf() // url to doc
    // Sent as the User-Agent header on every request this object makes.
    val useragent: String = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.114 Safari/537.36"

    val root: String = "https://emedicine.medscape.com"

    fun get_categs1(): Map<String, List<Pair<String, String>>>
    {
        val doc1: Document
        if (cache.containsKey(root))
        {
            doc1 = cache[root]!!
        }
        else
        {
            doc1 = Jsoup.connect(root).userAgent(useragent).get()
            cache[root] = doc1
        }

        val ret: MutableMap<String, List<Pair<String, String>>> = mutableMapOf()

        // Each block has its own try, so a missing browse class only drops that key, and the map
        // may hold zero to three entries.
        try
        {
            ret["medicine"] = doc1.selectFirst(".browse-medicine").select("a").map {
                Pair(
                        it.text(),
                        fix_href(it.attr("href"))
                )
            }
        }
        catch (e: Exception) {}
        try
        {
            ret["surgery"] = doc1.selectFirst(".browse-surgery").select("a").map {
                Pair(
                        it.text(),
                        fix_href(it.attr("href"))
                )
            }
        }
        catch (e: Exception) {}
        try
        {
            ret["pediatrics"] = doc1.selectFirst(".browse-pediatrics").select("a").map {
                Pair(
                        it.text(),
                        fix_href(it.attr("href"))
                )
            }
        }
        catch (ignored: Exception) {}

        return ret
    }

    fun get_categs2(url: String): Map<String, List<Pair<String, String>>>
    {
        val doc2: Document
        if (cache.containsKey(url))
        {
            doc2 = cache[url]!!
        }
        else
        {
            doc2 = Jsoup.connect(url).userAgent(useragent).get()
            cache[url] = doc2
        }

        // A section without a .topic-head makes this call throw. Sections with the same heading
        // text collapse into one key, and the last one wins.
        return doc2.select(".topic-section").associate {
            Pair(
                    it.selectFirst(".topic-head").text(),
                    it.select("a").map {
                        Pair(
                                it.text(),
                                fix_href(it.attr("href"))
                        )
                    }
            )
        }
    }

    fun get_items3(url: String): List<Pair<String, String>>
    {
        val doc3: Document
        if (cache.containsKey(url))
        {
            doc3 = cache[url]!!
        }
        else
        {
            doc3 = Jsoup.connect(url).userAgent(useragent).get()
            cache[url] = doc3
        }

        // Fails if the page has no .sections-nav or it has no ul.
        val children: Elements = doc3.selectFirst(".sections-nav").selectFirst("ul").children()
        // sections that are skipped; the overview is always added first
        val allowed_items: List<String> = "Overview Questions Media References".split(" ")
        val valid_children: List<Element> = children.filter {
            try
            {
                // Keeps an li whose text does not start with one of the skipped words and that has
                // a link whose whole href is digits, a dash, then more text. For example,
                // "1234-treatment" passes, but "/article/1234" does not.
                it.tagName() == "li" && it.select("a").isNotEmpty() && allowed_items.none { word -> it.text().startsWith(word, ignoreCase = true) } && it.select("a").any { el -> el.attr("href").matches("""\d+-.+""".toRegex()) }
            }
            catch (e: Exception)
            {
                false
            }
        }

        // The topic URL itself serves as the overview entry, so the list is never empty.
        val ret: MutableList<Pair<String, String>> = mutableListOf(Pair("overview", url))
        if (valid_children.isNotEmpty())
        {
            for (child in valid_children)
            {
                val hrefElement: Element? = child.select("a").firstOrNull { it.attr("href").matches("""\d+-.+""".toRegex()) }
                if (hrefElement != null)
                {
                    // The relative href is joined onto the article path, so "1234-treatment"
                    // becomes root + "/article/1234-treatment". The title comes from the li's
                    // first link, which may not be the matched one.
                    val href: String = root + "/article/" + hrefElement.attr("href")
                    ret.add(Pair(child.selectFirst("a").text(), href))
                }
            }
        }
        return ret
    }

    fun fix_href(href: String): String
    {
        return when {
            href.startsWith("//") -> "https:$href"
            href.startsWith("/") -> root + href
            else -> href
        }
    }

    fun get_article_html(url: String): Pair<String, List<String>>
    {
        val doc: Document
        if (cache.containsKey(url))
        {
            doc = cache[url]!!
        }
        else
        {
            doc = Jsoup.connect(url).userAgent(useragent).get()
            cache[url] = doc
        }

        var references: List<String> = emptyList()
        try {
            // If the references layer is missing, the !! throws and references stays empty.
            val reference_elements: Elements = doc.getElementById("references-layer")?.selectFirst(".modal-content")!!.select("li")
            references = reference_elements.map { reference_element -> reference_element.getPlainText() }
        }
        catch (e: Exception) {}

        // Only this section ends up in the returned body. If the page lacks it, the following
        // select fails.
        val child: Element = doc.selectFirst(".drugdbsectioncontent")

        // remove cross references (see also)
        val paragraphs: Elements = child.select("p")
        for (paragraph in paragraphs)
        {
            val text: String = paragraph.text()
            // Case-insensitive, so a paragraph like "See Treatment" or "…, see below" is dropped.
            if (text.startsWith("see", true) || text.contains(", see", true))
                paragraph.remove()
        }

        // remove specific items
        for (selector in "inContentAd back_next_btn emed-logo galleryLink next_section_btn".split(" "))
        {
            try
            {
                child.select(".$selector").remove()
            }
            catch (ignored: Exception){}
        }

        // Remove ad elements and buttons
        try
        {
            // Matches ids starting with "ads" and any class name containing "btn", such as
            // "next_btn".
            for (element in child.allElements.filter {
                try
                {
                    (it.id() != null && it.id().startsWith("ads")) || (it.classNames() != null && it.classNames().any { c -> c.contains("btn", true) })
                }
                catch (e: Exception)
                {
                    false
                }
            })
            {
                element.remove()
            }
        }
        catch (ignored: Exception) {}

        // Unwrap links, except numbered references, which show a toast instead
        val superscripts: Elements = child.select("a")
        for (superscript in superscripts)
        {
            try
            {
                // A numbered reference link such as "3" keeps its anchor and gets onclick
                // showAndroidToast('3'). Every other link is unwrapped, which drops the tag but
                // keeps its text.
                if (superscript.hasAttr("onclick") && superscript.text().matches("""\d+""".toRegex()))
                    superscript.attr("onclick", "showAndroidToast('${superscript.text()}');")
                else
                    superscript.unwrap()
            }
            catch (ignored: Exception)
            {

            }
        }

        // All page scripts are removed first, so the inserted helper is the only script left. It
        // expects the host to expose a JavaScript object named Android.
        doc.select("script").remove()
        // Needs head to have at least one child to insert before.
        doc.selectFirst("head").child(0).before("""<script type="text/javascript">
    function showAndroidToast(toast) {
        Android.showToast(toast);
    }
</script>""")

        // Rebuilds a page from the modified head and the cleaned content section only.
        val html: String = """<html>
${doc.selectFirst("head").outerHtml()}
<body>
${child.outerHtml()}
</body>
</html>"""
        return Pair(html, references)
    }

}

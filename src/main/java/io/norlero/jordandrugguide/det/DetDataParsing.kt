/*
 * Turns stored detail HTML into what the details screens show. get_data fetches a record by id
 * through odb, parses it with Jsoup and branches on domain. S and G get tabs from their first five
 * h2 headings, E gets tabs from h3, and P and D get a short text preview. A gets a map from Arabic
 * section titles to standalone RTL pages, plus a description. ar1data builds the same kind of map
 * directly from an HTML string.
 */
package io.norlero.jordandrugguide.det

import io.norlero.jordandrugguide.odb
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

/**
 * A page with none of the termText ids gives an empty map.
 */
fun ar1data(html: String): Map<String, String> {
  val document = Jsoup.parse(html)
  // Only ids termText0..termText9 are tried. Two matches inside one article produce the same key,
  // and toMap keeps the last one.
  return (0..9)
    .mapNotNull { document.getElementById("termText$it") }
    .mapNotNull(::ar1dataEle2text)
    .toMap()
}

// Maps the enclosing article's section id to its heading and wraps its HTML in an RTL page.
private fun ar1dataEle2text(element: Element): Pair<String, String>? {
  // parents() runs from the nearest ancestor outward, so the closest article wins; an element
  // outside any article is dropped.
  val art = if (element.tagName() == "article") element else
    element.parents().firstOrNull { it.tagName() == "article" } ?: return null

  // termText6 to termText8 are looked up by the caller but map to no title, so their sections are
  // dropped.
  val title = when (art.id() ?: return null) {
    "termText0" -> "الاستخدامات"
    "termText1" -> "موانع الاستخدام"
    "termText2" -> "الاعراض الجانبية"
    "termText3" -> "احتياطات"
    "termText4" -> "التداخلات الدوائية"
    "termText5" -> "الجرعات"
    "termText9" -> "كيفية الاستخدام"
    else -> return null
  }

  // art.html() is the article's inner HTML, so the article tag itself is not in the page.
  val html = "<html><head><meta charset=\"utf-8\"></head><body dir=\"rtl\">" + art.html() + "</body></html>"
  return title to html
}

/**
 * Returns null for a null argument, a missing record or an unrecognised domain.
 */
suspend  fun get_data(domain:String?, idd:String?):DetDataClz?{
  // Null arguments return before any database read.
  if (domain==null ||  idd==null) return null
  var html_ = odb.get_data_byid(idd) ?: return null
  val document = Jsoup.parse(html_)
  when {
    domain in listOf("S","G")->{

      // Only the first five h2 headings become tabs, keyed "0" to "4"; later headings stay in the
      // page without a tab.
      val tabs = document.select("h2")
        .take(5)
        .withIndex()
        .mapNotNull { it ->
          try {
            var txt=it.value.text().trim().trimIndent()
            // Each heading's id is overwritten with its index so the tab keys "0".."4" match
            // element ids in the returned HTML. Serialization comes after this loop so the new ids
            // are included.
            it.value.attr("id", it.index.toString())
            // Headings over 70 characters are cut to 70 plus "...", so a 100-character heading
            // becomes 73 characters.
            it.index.toString() to    if(txt.length>70){
              txt.take(70)+"..."
            }else{
              txt
            }
          } catch (e: Exception) {
            // A heading whose processing throws is skipped, which leaves a gap in the keys, such
            // as "0", "2".
            null
          }
        }.toMap()
      return DetDataClz(domain, document.html(), tabs)
    }
    domain=="E"->{
      // Same as the S and G branch, but the tabs come from h3 headings.
      val tabs = document.select("h3")
        .take(5)
        .withIndex()
        .mapNotNull { it ->
          try {
            var txt=it.value.text().trim().trimIndent()
            it.value.attr("id", it.index.toString())
            it.index.toString() to    if(txt.length>70){
              txt.take(70)+"..."
            }else{
              txt
            }
          } catch (e: Exception) {
            null
          }
        }.toMap()
      return DetDataClz(domain, document.html(), tabs)
    }
    domain in listOf("P","D")->{
      // Whitespace runs collapse to single spaces before the 300-character cut.
      return DetDataClz(domain, document.html(), preview = document.text().replace("\n", " ").replace(Regex("\\s+")," ").take(300))
    }
    domain=="A"->{
      // Built with getDataEle2text, so the keys are the same Arabic titles that ar1data produces.
      val map = (0..9)
        .mapNotNull { document.getElementById("termText$it") }
        .mapNotNull(::getDataEle2text)
        .toMap()
       var desc:String?=null
       try{
         // Prefers the termText0 section and falls back to termText5. If neither is present, desc
         // stays null.
         var txt=map["الاستخدامات"]?: map["الجرعات"]?:throw Exception()
         var docu=Jsoup.parse(txt)
         // Removes h2 headings from the section so the description starts with body text. Unlike P
         // and D, the description is not cut to 300 characters.
         docu.select("h2").remove()
         desc=docu.text().replace("\n", " ").replace(Regex("\\s+")," ")
       }catch(e:Exception){}
      // Unlike the other domains, this returns the stored html_ unchanged rather than the reparsed
      // document.
      return DetDataClz(domain, html_, preview = desc, tag_to_html_map = map)

    }

  }
  // Any other domain value falls through to null.
  return null

}


/**
 * Same mapping as ar1dataEle2text; a change to one must be made to the other for get_data and
 * ar1data to agree.
 */
private fun getDataEle2text(element: Element): Pair<String, String>? {
  val art = if (element.tagName() == "article") element else
    element.parents().firstOrNull { it.tagName() == "article" } ?: return null

  val title = when (art.id() ?: return null) {
    "termText0" -> "الاستخدامات"
    "termText1" -> "موانع الاستخدام"
    "termText2" -> "الاعراض الجانبية"
    "termText3" -> "احتياطات"
    "termText4" -> "التداخلات الدوائية"
    "termText5" -> "الجرعات"
    "termText9" -> "كيفية الاستخدام"
    else -> return null
  }

  val html = "<html><head><meta charset=\"utf-8\"></head><body dir=\"rtl\">" + art.html() + "</body></html>"
  return title to html
}

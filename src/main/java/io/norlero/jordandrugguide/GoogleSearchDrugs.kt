/*
 * Derives a drug name from the user's text by querying Google's Egyptian endpoints with a fixed
 * Arabic prefix word, which is stripped from the answers. The three public options return an
 * autocomplete suggestion, a spelling correction, or the commonest English word in the search
 * results. option2 stores its fetched page in doc_, and option3 passes that page to google_search,
 * so call order matters. Any failure yields null.
 */
package io.norlero.jordandrugguide

import com.jayway.jsonpath.JsonPath
import okhttp3.Request
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class GoogleSearchDrugs(val text_:String) {
    /**
     * Null until google_autocorrect fetches a page, then reused by option3_find_eng_name.
     */
    var doc_: Document? = null
    val useragent: String ="Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.114 Safari/537.36"

    fun option1_autocomplete() : String?{
        return google_autocomplete(text_)
    }

    fun option2_autocorrect() : String?  {
        return google_autocorrect(text_)
    }

    // Picks the English word that occurs most often in the third field of the search results.
    fun option3_find_eng_name() : String? {
        val results = google_search(text_, doc_)
        if (results.isEmpty()) return null
        val counts = mutableMapOf<String, Int>()
        val reg = "[a-zA-Z -]+".toRegex()
        for (result in results) {
            try {
                // A missing or null third field throws, and the catch skips only that result.
                val engs = result[2]!!.split(" ")
                    .filter { it.length in 4..20 && !(".@&".any { ch -> ch in it }) }
                    .asSequence()
                    .mapNotNull {
                        val matches = reg.findAll(it)
                        // A token is kept only if it has exactly one letter run. "Panadol,"
                        // becomes "panadol", while "abc1def" has two runs and is dropped. "500mg"
                        // yields "mg", which the next filter removes.
                        if (matches.count() == 1) matches.first().value.lowercase().trim().trimIndent() else null
                    }
                    .filter { it.length > 3 }
                for (s in engs) {
                    counts[s] = counts.getOrDefault(s, 0) + 1
                }
            } catch (ex: Exception) {
            }
        }
        // mutableMapOf keeps insertion order, so on a tie the word seen first wins. With no words
        // the result is null.
        return counts.toList().maxByOrNull { it.second }?.first
    }



    private fun google_autocomplete(ptext:String):String?{

        try {
            val url = "https://www.google.com.eg/complete/search?q=${encode_url("دواء ${ptext}")}&cp=13&client=gws-wiz-serp&xssi=t&hl=ar&lr=lang_ar"
            val request =Request.Builder().url(url)
                .get()
                .addHeader("authority", "www.google.com.eg")
                .addHeader("accept", "*/*")
                .addHeader("accept-language", "en-US,en;q=0.9,ar;q=0.8,pl;q=0.7")
                .addHeader("cache-control", "no-cache")
                .addHeader("pragma", "no-cache")
                .addHeader("referer", "https://www.google.com.eg/")
                .addHeader("sec-ch-ua", "\"Not A Brand\";v=\"99\", \"Google Chrome\";v=\"91\", \"Chromium\";v=\"91\"")
                .addHeader("sec-ch-ua-arch", "\"x86\"")
                .addHeader("sec-ch-ua-bitness", "\"64\"")
                .addHeader("sec-fetch-mode", "cors")
                .addHeader("sec-fetch-site", "same-origin")
                .addHeader("user-agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/109.0.0.0 Safari/537.36")
                .build()
            val response = okhttpclient.newCall(request).execute()
            // The JSON payload is the longest line of the response
            val payload = response.body!!.string().split("\n").maxBy { it.length }
            // Takes the first suggestion. An empty list throws and ends in null, and a suggestion
            // equal to the input is also rejected.
            return JsonPath.parse(payload).read<List<String>>("$[0][*][0]").map { it.replace("دواء ","").trim().trimIndent() }[0]
                .takeIf { it.isNotBlank() && it!=ptext }
        } catch (ex: Exception) {

        }



        return null
    }

    private fun google_autocorrect(str:String):String?{
        try {
            val url="https://www.google.com.eg/search?q=${encode_url("دواء ${str}")}&nord=1&hl=ar&lr=lang_ar&spell=1"
            val d= Jsoup.connect(url).userAgent(useragent).get()
            // Stored before the lookup, so the page is kept even without a correction.
            doc_=d
            // A missing element makes text() throw, and the catch turns that into null.
            return d.getElementById("fprsl").text()
                .takeIf{!it.isNullOrBlank()}
                ?.replace("دواء ","")
                ?.trim()
                ?.trimIndent()


        } catch (ex: Exception) {
        }
        return null

    }

}

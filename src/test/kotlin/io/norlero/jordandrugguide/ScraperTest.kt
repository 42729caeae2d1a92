/*
 * Runs the scraper's parsers over the pages EncyclopediaPages.feed supplies. It checks each
 * browsing level in turn: the browse page's categories, a specialty's groups of articles, an
 * article's section links, and an article's cleaned HTML with its references. fix_href is checked
 * on its own. google_search is handed a parsed results page directly. Expected links are built
 * from ROOT, SPECIALTY and ARTICLE, so the assertions follow the fed pages' addresses.
 */
package io.norlero.jordandrugguide

import io.norlero.jordandrugguide.EncyclopediaPages.ARTICLE
import io.norlero.jordandrugguide.EncyclopediaPages.ROOT
import io.norlero.jordandrugguide.EncyclopediaPages.SPECIALTY
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The encyclopedia's rules (jobs 53, 54): the scraper's parsing of each level, fix_href, Google's results page. */
class ScraperTest {
    /**
     * JUnit makes a new instance for each test method, so feed runs before every test.
     */
    init { EncyclopediaPages.feed() }

    @Test
    fun fixHrefMakesSiteLinksAbsolute() {
        // Protocol-relative links gain https and root-relative ones gain ROOT. Absolute links pass
        // unchanged, and bare relative names are left as they are.
        assertEquals("https://emedicine.medscape.com/cardiology", scraper.fix_href("//emedicine.medscape.com/cardiology"))
        assertEquals("$ROOT/pulmonology", scraper.fix_href("/pulmonology"))
        assertEquals("https://example.org/a", scraper.fix_href("https://example.org/a"))
        assertEquals("151066-overview", scraper.fix_href("151066-overview"))
    }

    @Test
    fun browseAndSpecialtyPagesListTheirLinks() {
        // No pediatrics section on the page: that category is left out.
        assertEquals(mapOf(
            "medicine" to listOf("Cardiology" to SPECIALTY, "Pulmonology" to "$ROOT/pulmonology"),
            "surgery" to listOf("Urology" to "$ROOT/urology"),
        ), scraper.get_categs1())
        assertEquals(mapOf(
            "Arrhythmias" to listOf("Atrial Fibrillation" to ARTICLE, "Atrial Flutter" to "$ROOT/article/151210-overview"),
            "Heart Failure" to listOf("Heart Failure" to "$ROOT/article/163062-overview"),
        ), scraper.get_categs2(SPECIALTY))
    }

    @Test
    fun articleSectionsAreTheOverviewThenNumberedSectionLinks() {
        // Overview and Questions are skipped by name, Follow-up for its link, which names no article section.
        assertEquals(listOf(
            "overview" to ARTICLE,
            "Treatment" to "$ROOT/article/151066-treatment",
            "Medication" to "$ROOT/article/151066-medication",
        ), scraper.get_items3(ARTICLE))
    }

    @Test
    fun articleHtmlKeepsTheSectionAndItsReferences() {
        // get_article_html returns a pair: the cleaned HTML and the reference texts. The
        // references are taken out of the page, which is why "Kannel" is in the list but must be
        // gone from the HTML.
        val (html, references) = scraper.get_article_html(ARTICLE)
        assertEquals(listOf("Kannel WB. Am J Cardiol. 1998.", "Go AS, et al. JAMA. 2001."), references)
        assertTrue(html, "Atrial fibrillation is the most common sustained arrhythmia." in html)
        // Reference markers become calls to showAndroidToast with the reference number, and the
        // page gains the script that calls Android.showToast.
        assertTrue(html, "onclick=\"showAndroidToast('1');\"" in html && "Android.showToast(toast)" in html)
        assertTrue(html, " Atrial flutter is related." in html) // other links unwrapped to their text
        for (gone in listOf("See Atrial Flutter", "Advertisement", "Sponsored", "Next", "track()", "sections-nav", "Kannel"))
            assertFalse(gone, gone in html)
        val bare = "https://example.org/bare"
        // A page placed straight in the cache with no reference list yields an empty list rather
        // than a failure.
        scraper.cache[bare] = Jsoup.parse("<html><head><title>t</title></head><body><div class=\"drugdbsectioncontent\"><p>Text</p></div></body></html>", bare)
        assertEquals(emptyList<String>(), scraper.get_article_html(bare).second)
    }

    @Test
    fun googleResultsPageGivesLinkTitleAndSnippet() {
        val page = Jsoup.parse("""<html><body><h1>نتائج البحث</h1><div id="rso">
<div class="g"><div><a href="$ROOT/article/296301-overview"><h3>Asthma: Practice Essentials - Medscape Reference</h3></a></div><div>A chronic disease of the airways.</div></div>
<div class="g"><div>No link in this one</div></div></div></body></html>""")
        // Each result becomes a link, title and snippet. The block with no link is dropped, not
        // returned with blanks.
        assertEquals(listOf(listOf("$ROOT/article/296301-overview", "Asthma: Practice Essentials - Medscape Reference", "A chronic disease of the airways.")),
            google_search("medscape asthma", page))
        // A page without the results container yields an empty list.
        assertEquals(emptyList<List<String>>(), google_search("medscape asthma", Jsoup.parse("<html><body><h1>Other</h1><div></div></body></html>")))
    }
}

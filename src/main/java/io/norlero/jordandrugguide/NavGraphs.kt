/*
 * Defines the app's only navigation graph, a flat root graph with no nested graphs. It starts at
 * AppDestination and registers 28 destinations, covering full screens and popups. The graph holds
 * only what can be navigated to. Any destination omitted from the list cannot be found through the
 * graph's route lookup.
 */
package io.norlero.jordandrugguide

import io.norlero.jordandrugguide.destinations.ActivateNowPayLaterPopupDestination
import io.norlero.jordandrugguide.destinations.ActivatedBeforeMsgPopupDestination
import io.norlero.jordandrugguide.destinations.ActivationDetailsScreenDestination
import io.norlero.jordandrugguide.destinations.Add_group_dialogDestination
import io.norlero.jordandrugguide.destinations.Advanced_search_compDestination
import io.norlero.jordandrugguide.destinations.AppDestination
import io.norlero.jordandrugguide.destinations.Bookmarks_mainDestination
import io.norlero.jordandrugguide.destinations.CompaniesPopupDestination
import io.norlero.jordandrugguide.destinations.Det_imgDestination
import io.norlero.jordandrugguide.destinations.DetailsScreenDestination
import io.norlero.jordandrugguide.destinations.Edit_group_dialogDestination
import io.norlero.jordandrugguide.destinations.ErrorPopupDestination
import io.norlero.jordandrugguide.destinations.Filter_comp1Destination
import io.norlero.jordandrugguide.destinations.GeneralPopupX1Destination
import io.norlero.jordandrugguide.destinations.History_popupDestination
import io.norlero.jordandrugguide.destinations.MedicalEncyclopediaScreenDestination
import io.norlero.jordandrugguide.destinations.MonthFreePopupDestination
import io.norlero.jordandrugguide.destinations.Nodes_rootDestination
import io.norlero.jordandrugguide.destinations.PdfHelpDestination
import io.norlero.jordandrugguide.destinations.Pedia_popupDestination
import io.norlero.jordandrugguide.destinations.PopupSubRulesDestination
import io.norlero.jordandrugguide.destinations.PurchaseSuccessPopupDestination
import io.norlero.jordandrugguide.destinations.RatePopupDestination
import io.norlero.jordandrugguide.destinations.RequestPermissionsPopupDestination
import io.norlero.jordandrugguide.destinations.SearchPopupDestination
import io.norlero.jordandrugguide.destinations.UpdatePopupDismissableDestination
import io.norlero.jordandrugguide.destinations.UpdatePopupNonDismissableDestination
import io.norlero.jordandrugguide.destinations.WebViewScreenDestination

/**
 * The singleton holds the graph, and root is built when NavGraphs is first accessed.
 */
object NavGraphs {

    /**
     * AppDestination is both the start route and the first list entry, so the start route resolves
     * through destinationsByRoute. List order matters only when routes collide, where the later
     * entry replaces the earlier one. Edit_group_dialog, Det_img and Pedia_popup are the entries
     * whose arguments the navArgs dispatchers can read. Adding another destination with NavArgs
     * here requires matching branches there, or reading its arguments throws. Removing an entry
     * makes its route unresolvable even if screens still navigate to it. Leaving out
     * nestedNavGraphs keeps the default empty list.
     */
    val root =
        NavGraph(
            route = "root",
            startRoute = AppDestination,
            destinations = listOf(
                AppDestination,
                Bookmarks_mainDestination,
                Add_group_dialogDestination,
                Edit_group_dialogDestination,
                History_popupDestination,
                UpdatePopupDismissableDestination,
                UpdatePopupNonDismissableDestination,
                RatePopupDestination,
                GeneralPopupX1Destination,
                ActivatedBeforeMsgPopupDestination,
                PopupSubRulesDestination,
                ErrorPopupDestination,
                SearchPopupDestination,
                MonthFreePopupDestination,
                DetailsScreenDestination,
                Det_imgDestination,
                CompaniesPopupDestination,
                PdfHelpDestination,
                RequestPermissionsPopupDestination,
                Advanced_search_compDestination,
                Filter_comp1Destination,
                Pedia_popupDestination,
                MedicalEncyclopediaScreenDestination,
                Nodes_rootDestination,
                PurchaseSuccessPopupDestination,
                ActivationDetailsScreenDestination,
                ActivateNowPayLaterPopupDestination,
                WebViewScreenDestination
            )
        )

}

/*
 * Holds the navigation action from the feedback screen to the problem-report screen; the action
 * carries no arguments.
 */
package com.valradex.mobile.Feedback

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valradex.mobile.R

class FeedbackFragmentDirections private constructor() {
    companion object {
        fun FeedbackFragmentToReportProblemFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.FeedbackFragment_to_ReportProblemFragment)
    }
}

/*
 * Shows an About screen built with Compose inside a ComposeView: a tappable logo with the version,
 * a privacy policy link, a user agreement link for one brand, social media icons and a website
 * link. Every link and URL comes from the injected rebranding object. Each tap first reports an
 * analytics event and then opens its URL, in a Custom Tab for the policy links or through an
 * ACTION_VIEW intent for the social and website links. Rapid taps on the logo are counted in plain
 * fields and lead to a debug panel. Which debug panel route is used depends on a flag read from
 * the fragment arguments in onCreateView.
 */
package com.valradex.mobile.settings.ui.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valradex.mobile.core.common.enums.SocialMedia
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.rebranding.Brand
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.gui.compose.Button
import com.valradex.mobile.gui.compose.Toolbar
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.settings.domain.SettingsDirection
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class AboutFragment : Hilt_AboutFragment() {

    /**
     * Shown under the logo as versionName.versionCode, so these two values render as 7.1.562.
     */
    private val versionName = "7.1"
    private val versionCode = 562

    /**
     * Built once and reused by both policy link buttons, so each click only calls launchUrl.
     */
    private val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder().build()
    /**
     * Click state used only by onLogoClicked. Because lastClickTime starts at 0, the first tap
     * always sees a gap over 1000 ms and starts counting from zero.
     */
    private var clickCount = 0
    private var lastClickTime: Long = 0

    /**
     * Set in onCreateView before the content is composed. It is read only when the seventh logo
     * tap picks a navigation direction.
     */
    private var isNavigatedFormServersFragment: Boolean by mutableStateOf(false)

    /**
     * These are read both during composition and in click handlers, so they must be injected
     * before onCreateView runs.
     */
    @Inject lateinit var rebranding: IRebranding
    @Inject lateinit var navigation: NavigationApi<SettingsDirection>
    @Inject lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the arguments or the key are missing, the flag is false, which later selects the
        // tabbed debug panel route.
        isNavigatedFormServersFragment = arguments?.getBoolean("IS_NAVIGATED_FROM_SERVERS_FRAGMENT_BUNDLE", false) ?: false
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it is torn down
            // along with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // testTagsAsResourceId exposes Compose test tags as resource ids, so UI automation
                // tools that look up views by id can find them.
                Scaffold(
                    modifier = Modifier.semantics { testTagsAsResourceId = true },
                    topBar = { Toolbar() }
                ) {
                    // The scaffold padding is passed down, but MainContent uses only its top
                    // value, to clear the toolbar. The other sides use fixed dp values.
                    MainContent(it)
                }
            }
        }
    }

    /**
     * The back arrow pops the nav back stack. The toolbar layout follows the fragment's current
     * orientation.
     */
    @Composable
    internal fun Toolbar() = Toolbar.CommonToolbar(
        title = stringResource(id = CoreStrings.information),
        onNavigationClick = { findNavController().navigateUp() },
        orientation = Orientation.getCurrent(this)
    )

    @Composable
    private fun MainContent(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .background(colorResource(id = CoreColors.mainBackgroundColor))
                .padding(
                    start = 10.dp,
                    top = paddingValues.calculateTopPadding() + 16.dp,
                    end = 10.dp,
                    bottom = 36.dp
                )
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Logo()
            Spacer(modifier = Modifier.height(height = 20.dp))
            // The analytics event is sent before the Custom Tab opens, so it is recorded even if
            // the tab fails to start.
            Button.LinkButton(
                text = stringResource(id = CoreStrings.privacyPolicy),
                onClick = {
                    googleAnalyticsReporter.reportEvent("settings_info_open_privacy")
                    customTabsIntent.launchUrl(requireContext(), Uri.parse(rebranding.dataProtectionPolicyLink))
                },
                modifier = Modifier
                    .padding(horizontal = 20.dp)
            )
            // Every brand gets the privacy policy link; only the Valradex brand also gets the
            // user agreement.
            if (rebranding.brand == Brand.Valradex) {
                // Same handling as the privacy policy button, with its own event name and the
                // agreement URL from rebranding.
                Button.LinkButton(
                    text = stringResource(id = CoreStrings.userAgreement),
                    onClick = {
                        googleAnalyticsReporter.reportEvent("settings_info_open_user_agreement")
                        customTabsIntent.launchUrl(requireContext(), Uri.parse(rebranding.userAgreementLink))
                    },
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // Adds a fixed 16 dp gap before the social row, in addition to the weighted spacer
            // above it.
            Spacer(modifier = Modifier.height(height = 16.dp))
            SocialMedias()
            // The website link has no brand check and is always shown, using rebranding.website as
            // the URL.
            LinkText(
                text = stringResource(id = CoreStrings.website),
                link = rebranding.website
            )
        }
    }

    @Composable
    private fun Logo() {
        // Passing a null interaction source and a null indication means the logo shows no ripple.
        // Every tap goes straight to onLogoClicked.
        Column(
            modifier = Modifier.clickable(
                interactionSource = null,
                indication = null
            ) {
                onLogoClicked()
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 1:2:1 weights give the logo half the row width, capped at 300 dp. For example, a
            // 360 dp row gives a 180 dp image, and a 700 dp row gives 350 dp, which is capped to
            // 300.
            Row (
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = CoreIcons.logo),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(2f)
                        .widthIn(max = 300.dp),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.weight(1f))
            }
            // Renders the localized version label followed by a space and 7.1.562.
            Text(
                text = "${stringResource(id = CoreStrings.version)} $versionName.$versionCode",
                color = colorResource(id = CoreColors.textPrimaryDesign),
                style = TextStyles.titleSmall
            )
        }
    }

    @Composable
    private fun LinkText(
        text: String,
        link: String
    ) {
        // clip comes before clickable, so the ripple stays inside the rounded shape. padding comes
        // after clickable, so the touch area includes the padding. The analytics event reports the
        // platform as "site".
        Text(
            text = text,
            modifier = Modifier
                .clip(RoundedCornerShape(22.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        color = colorResource(id = CoreColors.neutralBlackDesign)
                    ),
                    onClick = {
                        googleAnalyticsReporter.reportEvent(
                            "settings_open_social",
                            mapOf("platform" to "site")
                        )
                        openLink(link)
                    }
                )
                .padding(horizontal = 20.dp, vertical = 15.dp),
            color = colorResource(id = CoreColors.primaryDefaultDesign),
            style = TextStyles.bodyLarge,
            maxLines = 1
        )
    }

    @Composable
    private fun SocialMedias() {
        // The two equal-weight spacers at the ends center the icons. A media with no URL in
        // rebranding emits nothing, so the remaining icons close up and stay centered.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.weight(1f))
            SocialMediaButton(
                painter = painterResource(id = CoreIcons.icon44Rutube),
                media = SocialMedia.Rutube
            )
            SocialMediaButton(
                painter = painterResource(id = CoreIcons.icon44Youtube),
                media = SocialMedia.Youtube
            )
            SocialMediaButton(
                painter = painterResource(id = CoreIcons.icon44Vk),
                media = SocialMedia.VK
            )
            SocialMediaButton(
                painter = painterResource(id = CoreIcons.icon44Facebook),
                media = SocialMedia.Facebook
            )
            SocialMediaButton(
                painter = painterResource(id = CoreIcons.icon44Telegram),
                media = SocialMedia.Telegram
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }

    /**
     * Sends a generic VIEW intent, so the system chooses which app handles the URL, such as a
     * browser or the platform's own app.
     */
    private fun openLink(link: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(link)
        startActivity(intent)
    }

    @Composable
    private fun SocialMediaButton(
        painter: Painter,
        media: SocialMedia
    ) {
        // Returns from the composable before drawing anything when the current brand has no URL
        // for this media. Each brand can therefore show a different subset of icons, in the fixed
        // order set by SocialMedias.
        val uri = rebranding.availableSocialMediasWithUrls[media] ?: return
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 25.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        bounded = false,
                        radius = 22.dp,
                        color = colorResource(CoreColors.neutralBlackDesign)
                    ), onClick = {
                        val platformName: String = when (media) {
                            // This when is used as an expression with no else branch, so adding a
                            // constant to SocialMedia stops it compiling until an analytics name
                            // is added here.
                            SocialMedia.Youtube -> "youtube"
                            SocialMedia.Rutube -> "rutube"
                            SocialMedia.Telegram -> "telegram"
                            SocialMedia.VK -> "vk"
                            SocialMedia.Facebook -> "facebook"
                        }

                        googleAnalyticsReporter.reportEvent(
                            "settings_open_social",
                            mapOf("platform" to platformName)
                        )
                        openLink(uri.toString())
                    }
                ),
            contentScale = ContentScale.Fit
        )
    }

    // Seven taps on the logo, each within a second of the last, open the debug panel.
    private fun onLogoClicked() {
        // Wall-clock milliseconds are used, so a change to the device clock between taps can reset
        // the count or let it continue.
        val currentTime = System.currentTimeMillis()
        // A gap of exactly 1000 ms still counts as quick. For taps at 0, 900, 1900 and 3000 ms,
        // the last gap is 1100 ms, so the count resets and that tap becomes number one.
        if (currentTime - lastClickTime > 1000) {
            clickCount = 0
        }
        lastClickTime = currentTime

        // The count is incremented before it is compared, so the seventh qualifying tap triggers
        // navigation.
        if (++clickCount == 7) {
            // Resetting here means an eighth quick tap starts a new run instead of counting on
            // past seven.
            clickCount = 0
            // True when the fragment was opened with the servers-fragment argument, which selects
            // the non-tabbed debug panel route. Otherwise the tabbed route is used.
            if (isNavigatedFormServersFragment) {
                navigation.navigate(SettingsDirection.FromAboutToDebugPanel)
            } else {
                navigation.navigate(SettingsDirection.FromTabbedAboutToTabbedDebugPanel)
            }
        }
    }
}

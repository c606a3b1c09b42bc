package app.actions;

import android.content.Context;
import android.util.Log;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.ui.components.ButtonStyle;
import com.gartevo.icalledtwice.utils.PermissionsHelper;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * One composable lambda class serving two screens, chosen by caseIndex: 0 renders the contact
 * picker, 1 renders the router scan content. The fields are shared slots, so each constructor
 * stores different kinds of objects in them and the reads in g must match the constructor that set
 * caseIndex.
 */
public final class ScreenContentLambda2 implements ua.e_2 {
    public final int caseIndex;
    public final q0.w0_2 permissionDenied;
    public final q0.w0_2 flagState;
    public final Object navController;
    public final ua.a_2 onRefresh;
    public final Object viewModel;
    public final Object preferencesManager;
    public final Context context;
    public final q0.w0_2 selectedContacts;
    public final q0.w0_2 searchQuery;
    public final Object foundContacts;
    public final Object contactList;
    public final Object allContacts;

    /**
     * Contact picker variant (caseIndex 0). permissionDenied here drives the loading spinner, not
     * a permission check; flagState is what decides whether contacts permission is granted.
     */
    public ScreenContentLambda2(q0.w0_2 permissionDenied, q0.w0_2 flagState, NavController navController,
            ua.a_2 onRefresh, viewmodels.ContactsViewModel viewModel, PreferencesManager preferencesManager,
            Context context, q0.w0_2 selectedContacts, q0.w0_2 searchQuery, q0.d2 foundContacts,
            q0.w0_2 contactList, q0.w0_2 allContacts) {
        this.caseIndex = 0;
        this.permissionDenied = permissionDenied;
        this.flagState = flagState;
        this.navController = navController;
        this.onRefresh = onRefresh;
        this.viewModel = viewModel;
        this.preferencesManager = preferencesManager;
        this.context = context;
        this.selectedContacts = selectedContacts;
        this.searchQuery = searchQuery;
        this.foundContacts = foundContacts;
        this.contactList = contactList;
        this.allContacts = allContacts;
    }

    /**
     * Router scan variant (caseIndex 1). The arguments are stored in fields named for the contact
     * picker: permissionLauncher sits in contactList, onGoBack in allContacts, onContinueSetup in
     * navController, onViewDetails in viewModel, retryState in preferencesManager and
     * onSkipAfterError in foundContacts. Renaming or retyping a field must keep both constructors
     * and both readers in step.
     */
    public ScreenContentLambda2(q0.w0_2 loadingState, q0.w0_2 title, q0.w0_2 details, q0.w0_2 scanState,
            d.i_2 permissionLauncher, ua.a_2 onSkip, ua.a_2 onGoBack, Context context, ua.e_2 onContinueSetup,
            ua.e_2 onViewDetails, q0.b1_2 retryState, ua.c_2 onSkipAfterError) {
        this.caseIndex = 1;
        this.permissionDenied = loadingState;
        this.flagState = title;
        this.selectedContacts = details;
        this.searchQuery = scanState;
        this.contactList = permissionLauncher;
        this.onRefresh = onSkip;
        this.allContacts = onGoBack;
        this.context = context;
        this.navController = onContinueSetup;
        this.viewModel = onViewDetails;
        this.preferencesManager = retryState;
        this.foundContacts = onSkipAfterError;
    }

    /**
     * Renders the contact picker. Three states in order: loading, permission missing, and the
     * selection UI. Only valid when caseIndex is 0, because the casts below assume the first
     * constructor's types.
     */
    private final Object renderContent(Object composerArg, Object changedArg) {
        NavController navController = (NavController) this.navController;
        viewmodels.ContactsViewModel viewModel = (viewmodels.ContactsViewModel) this.viewModel;
        PreferencesManager preferencesManager = (PreferencesManager) this.preferencesManager;
        q0.d2 foundContacts = (q0.d2) this.foundContacts;
        q0.w0_2 contactList = (q0.w0_2) this.contactList;
        q0.d2 allContacts = (q0.w0_2) this.allContacts;
        q0.p_2 it = (q0.p_2) composerArg;
        int intValue = (Integer) changedArg;
        c1.h_2 horizontalAlignment = c1.c_2.w;
        c1.j boxAlignment = c1.c_2.o;
        // Bit 0 of the changed flags and whether bits 0 to 1 equal 2 decide if this call must run;
        // when it may be skipped, the else branch calls Q to reuse the previous output.
        if (it.N(intValue & 1, (intValue & 3) != 2)) {
            // Loading takes precedence over the permission state, so the permission screen is
            // never shown while loading is true.
            if ((Boolean) permissionDenied.getValue()) {
                // Loading indicator centered in a full-size box
                it.V(-708363071);
                FillElement fillMaxSize = androidx.compose.foundation.layout.m_2.b;
                x1.z_2 measurePolicy = BoxKt.e(boxAlignment, false);
                // The key hash of the current composition position is recorded on each node below;
                // the hash is only written when inserting or when the stored value differs, which
                // avoids redundant writes on recomposition.
                int keyHash = Long.hashCode(it.T);
                q0.h1_2 localMap = it.l();
                Modifier modifier = androidx.compose.ui.b_2.c(fillMaxSize, it);
                z1.d_2.j_2.getClass();
                ua.a_2 nodeConstructor = androidx.compose.ui.node.d_2.b;
                it.Y();
                // S is true while inserting new nodes: a fresh node is created with the
                // constructor, otherwise the existing node is reused. Each layout node below
                // repeats this pattern and must be closed by a matching p(true).
                if (it.S) {
                    it.k(nodeConstructor);
                } else {
                    it.i0();
                }
                q0.w_2.s(measurePolicy, it, androidx.compose.ui.node.d_2.e);
                q0.w_2.s(localMap, it, androidx.compose.ui.node.d_2.d);
                ua.e_2 setKeyHash = androidx.compose.ui.node.d_2.f;
                if (it.S || !va.g_2.a(it.K(), keyHash)) {
                    a2.a0_2.x(keyHash, it, keyHash, setKeyHash);
                }
                q0.w_2.s(modifier, it, androidx.compose.ui.node.d_2.c);
                androidx.compose.material3.v_2.a(null, theme.AppColors.primary, 0.0F, 0L, 0, it, 48, 29);
                // p(true) closes the Box node and p(false) closes the group opened by V above; the
                // two must stay paired with their openers.
                it.p(true);
                it.p(false);
            } else {
                boolean hasPermission = (Boolean) this.flagState.getValue();
                c1.l_2 baseModifier = c1.l_2.a;
                q0.s0_2 emptyValue = q0.k.a;
                // hasPermission is read from flagState; a false value shows the explanation with
                // Back and Refresh buttons.
                if (!hasPermission) {
                    // Contacts permission missing: explain and offer going back or refreshing
                    it.V(-708020893);
                    FillElement fillMaxSize = androidx.compose.foundation.layout.m_2.b;
                    x1.z_2 measurePolicy = BoxKt.e(boxAlignment, false);
                    int keyHash = Long.hashCode(it.T);
                    q0.h1_2 localMap = it.l();
                    Modifier modifier = androidx.compose.ui.b_2.c(fillMaxSize, it);
                    z1.d_2.j_2.getClass();
                    ua.a_2 nodeConstructor = androidx.compose.ui.node.d_2.b;
                    it.Y();
                    if (it.S) {
                        it.k(nodeConstructor);
                    } else {
                        it.i0();
                    }
                    ua.e_2 setMeasurePolicy = androidx.compose.ui.node.d_2.e;
                    q0.w_2.s(measurePolicy, it, setMeasurePolicy);
                    ua.e_2 setLocals = androidx.compose.ui.node.d_2.d;
                    q0.w_2.s(localMap, it, setLocals);
                    ua.e_2 setKeyHash = androidx.compose.ui.node.d_2.f;
                    if (it.S || !va.g_2.a(it.K(), keyHash)) {
                        a2.a0_2.x(keyHash, it, keyHash, setKeyHash);
                    }
                    ua.e_2 setModifier = androidx.compose.ui.node.d_2.c;
                    q0.w_2.s(modifier, it, setModifier);
                    c1.h_2 centerAlignment = c1.c_2.x;
                    float largeSpacing = theme.Spacing.large;
                    Modifier paddedModifier = androidx.compose.foundation.layout.h_2.e(baseModifier, largeSpacing);
                    androidx.compose.foundation.layout.e_2 columnPolicy = ColumnKt.a(
                            androidx.compose.foundation.layout.a_2.c, centerAlignment, it, 48);
                    int columnKeyHash = Long.hashCode(it.T);
                    q0.h1_2 columnLocalMap = it.l();
                    Modifier columnModifier = androidx.compose.ui.b_2.c(paddedModifier, it);
                    it.Y();
                    if (it.S) {
                        it.k(nodeConstructor);
                    } else {
                        it.i0();
                    }
                    q0.w_2.s(columnPolicy, it, setMeasurePolicy);
                    q0.w_2.s(columnLocalMap, it, setLocals);
                    if (it.S || !va.g_2.a(it.K(), columnKeyHash)) {
                        a2.a0_2.x(columnKeyHash, it, columnKeyHash, setKeyHash);
                    }
                    q0.w_2.s(columnModifier, it, setModifier);
                    String title = a.a_2.i0(R.string.contacts_no_permission_title, it);
                    long titleSize = r7.k.n(20);
                    m2.k fontWeight = m2.k.p;
                    long primaryColor = theme.AppColors.primary;
                    TextKt.b(title, androidx.compose.foundation.layout.h_2.h(baseModifier, 0.0F, 0.0F, 0.0F,
                            theme.Spacing.medium, 7), primaryColor, titleSize, fontWeight, 0L, null, null, 0L, 0, false,
                            0, 0, null, it, 200112, 0, 131024);
                    String body = a.a_2.i0(R.string.contacts_no_permission_body, it);
                    long bodySize = r7.k.n(14);
                    TextKt.b(body, null, theme.AppColors.secondaryText, bodySize, null, 0L, null, new t2.j(3), 0L, 0,
                            false, 0, 0, null, it, 3456, 0, 130546);
                    z.b_2.a(androidx.compose.foundation.layout.m_2.d(baseModifier, largeSpacing), it);
                    Modifier buttonsModifier = androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0F);
                    androidx.compose.foundation.layout.e_2 buttonsPolicy = ColumnKt.a(
                            androidx.compose.foundation.layout.a_2.g(theme.Spacing.small), horizontalAlignment, it, 6);
                    int buttonsKeyHash = Long.hashCode(it.T);
                    q0.h1_2 buttonsLocalMap = it.l();
                    Modifier buttonsContentModifier = androidx.compose.ui.b_2.c(buttonsModifier, it);
                    it.Y();
                    if (it.S) {
                        it.k(nodeConstructor);
                    } else {
                        it.i0();
                    }
                    q0.w_2.s(buttonsPolicy, it, setMeasurePolicy);
                    q0.w_2.s(buttonsLocalMap, it, setLocals);
                    if (it.S || !va.g_2.a(it.K(), buttonsKeyHash)) {
                        a2.a0_2.x(buttonsKeyHash, it, buttonsKeyHash, setKeyHash);
                    }
                    q0.w_2.s(buttonsContentModifier, it, setModifier);
                    String backLabel = a.a_2.i0(R.string.contacts_no_permission_back_button, it);
                    // The back callback is remembered in the slot table and rebuilt only when the
                    // NavController instance changes or the slot is still empty, so recomposition
                    // does not allocate a new lambda each time.
                    boolean navChanged = it.h(navController);
                    Object backAction = it.K();
                    if (navChanged || backAction == emptyValue) {
                        backAction = new NavControllerAction(navController, 0);
                        it.f0(backAction);
                    }
                    ua.a_2 onBack = (ua.a_2) backAction;
                    ButtonStyle style = ButtonStyle.PRIMARY;
                    widgets.CommonWidgetsKt.AppButton(backLabel, onBack, null, style, false, null, false, it, 3072,
                            244);
                    String refreshLabel = a.a_2.i0(R.string.contacts_refresh_button, it);
                    ua.a_2 onRefresh = this.onRefresh;
                    // f compares by equality here while h is used for the NavController above;
                    // either way the refresh action is rebuilt only when its input changes.
                    boolean refreshChanged = it.f(onRefresh);
                    Object refreshAction = it.K();
                    if (refreshChanged || refreshAction == emptyValue) {
                        refreshAction = new RefreshAction(onRefresh, 0);
                        it.f0(refreshAction);
                    }
                    widgets.CommonWidgetsKt.AppButton(refreshLabel, (ua.a_2) refreshAction, null, style, false, null,
                            false, it, 3072, 244);
                    // Three p(true) calls close the buttons column, the padded column and the
                    // outer box, and p(false) closes the group; the count must match the nodes
                    // opened in this branch.
                    it.p(true);
                    it.p(true);
                    it.p(true);
                    it.p(false);
                } else {
                    it.V(-705338587);
                    // Vertical scroll over a full-size column so the picker remains reachable on
                    // small screens.
                    Modifier scrollModifier = androidx.compose.foundation.c_2.l(
                            androidx.compose.foundation.layout.m_2.b, androidx.compose.foundation.c_2.k(it));
                    r7.f_2 topArrangement = androidx.compose.foundation.layout.a_2.a;
                    float smallSpacing = theme.Spacing.small;
                    androidx.compose.foundation.layout.e_2 columnPolicy = ColumnKt.a(
                            androidx.compose.foundation.layout.a_2.g(smallSpacing), horizontalAlignment, it, 6);
                    int keyHash = Long.hashCode(it.T);
                    q0.h1_2 localMap = it.l();
                    Modifier columnModifier = androidx.compose.ui.b_2.c(scrollModifier, it);
                    z1.d_2.j_2.getClass();
                    ua.a_2 nodeConstructor = androidx.compose.ui.node.d_2.b;
                    it.Y();
                    if (it.S) {
                        it.k(nodeConstructor);
                    } else {
                        it.i0();
                    }
                    ua.e_2 setMeasurePolicy = androidx.compose.ui.node.d_2.e;
                    q0.w_2.s(columnPolicy, it, setMeasurePolicy);
                    ua.e_2 setLocals = androidx.compose.ui.node.d_2.d;
                    q0.w_2.s(localMap, it, setLocals);
                    ua.e_2 setKeyHash = androidx.compose.ui.node.d_2.f;
                    if (it.S || !va.g_2.a(it.K(), keyHash)) {
                        a2.a0_2.x(keyHash, it, keyHash, setKeyHash);
                    }
                    ua.e_2 setModifier = androidx.compose.ui.node.d_2.c;
                    q0.w_2.s(columnModifier, it, setModifier);
                    String title = a.a_2.i0(R.string.contacts_select_title, it);
                    long titleSize = r7.k.n(18);
                    m2.k fontWeight = m2.k.p;
                    long primaryColor = theme.AppColors.primary;
                    TextKt.b(title, androidx.compose.foundation.layout.h_2.h(baseModifier, 0.0F, 0.0F, 0.0F,
                            smallSpacing, 7), primaryColor, titleSize, fontWeight, 0L, null, null, 0L, 0, false, 0, 0,
                            null, it, 200112, 0, 131024);
                    Object[] subtitleArgs = new Object[1];
                    q0.w0_2 selectedContacts = this.selectedContacts;
                    // The subtitle shows the number of selected contacts, formatted into the
                    // string resource.
                    subtitleArgs[0] = ((List) selectedContacts.getValue()).size();
                    String subtitle = a.a_2.j0(R.string.contacts_select_subtitle, subtitleArgs, it);
                    long subtitleSize = r7.k.n(14);
                    long secondaryColor = theme.AppColors.secondaryText;
                    float mediumSpacing = theme.Spacing.medium;
                    TextKt.b(subtitle, androidx.compose.foundation.layout.h_2.h(baseModifier, 0.0F, 0.0F, 0.0F,
                            mediumSpacing, 7), secondaryColor, subtitleSize, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, it, 3504, 0, 131056);
                    q0.w0_2 searchQuery = this.searchQuery;
                    String query = (String) searchQuery.getValue();
                    String searchLabel = a.a_2.i0(R.string.contacts_search_label, it);
                    String searchPlaceholder = a.a_2.i0(R.string.contacts_search_placeholder, it);
                    Modifier searchModifier = androidx.compose.foundation.layout.h_2.h(
                            androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0F), 0.0F, 0.0F, 0.0F,
                            mediumSpacing, 7);
                    // The query setter only writes to searchQuery, whose holder stays the same, so
                    // it is remembered once with no change keys.
                    Object queryUpdate = it.K();
                    if (queryUpdate == emptyValue) {
                        queryUpdate = new QueryChangeAction(searchQuery, 0);
                        it.f0(queryUpdate);
                    }
                    ua.c_2 onQueryChange = (ua.c_2) queryUpdate;
                    androidx.compose.runtime.internal.a_2 searchFieldContent = y0.f_2.d(785669889,
                            new SearchFieldContent(searchQuery, 0), it);
                    widgets.CommonWidgetsKt.AppTextField(query, onQueryChange, searchModifier, searchLabel,
                            searchPlaceholder, ScreenSingletons.searchLeadingIcon, searchFieldContent, false, null,
                            true, false, null, it, 807076272, 3456);
                    // The result count is shown only once something is typed. With exactly 1 match
                    // the singular resource is used; 0 or 2 and more use the plural one.
                    if (((String) searchQuery.getValue()).length() > 0) {
                        it.V(1976488351);
                        String resultsText;
                        if (((List) foundContacts.getValue()).size() == 1) {
                            it.V(1976547189);
                            resultsText = a.a_2.j0(R.string.contacts_found_results,
                                    new Object[]{((List) foundContacts.getValue()).size()}, it);
                            it.p(false);
                        } else {
                            it.V(1976686286);
                            resultsText = a.a_2.j0(R.string.contacts_found_results_plural,
                                    new Object[]{((List) foundContacts.getValue()).size()}, it);
                            it.p(false);
                        }
                        long resultsSize = r7.k.n(12);
                        TextKt.b(resultsText, androidx.compose.foundation.layout.h_2.h(baseModifier, 0.0F, 0.0F, 0.0F,
                                smallSpacing, 7), secondaryColor, resultsSize, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, it, 3504, 0, 131056);
                    } else {
                        // Each empty branch still opens a group with its own key so the slot table
                        // layout stays the same whether or not the optional content is shown.
                        it.V(1964510075);
                    }
                    it.p(false);
                    if (!((List) selectedContacts.getValue()).isEmpty()) {
                        it.V(1977249091);
                        CardKt.a(androidx.compose.foundation.layout.h_2.h(androidx.compose.foundation.layout.m_2.c(
                                baseModifier, 1.0F), 0.0F, 0.0F, 0.0F, mediumSpacing, 7), null,
                                n0.u_2.a(j1.n_2.b(0.1F, primaryColor), 0L, it, 6, 14), null, null,
                                y0.f_2.d(-343630365, new SelectedContactsContent(selectedContacts, 0), it), it, 196614,
                                26);
                    } else {
                        it.V(1964510075);
                    }
                    it.p(false);
                    String continueLabel;
                    // Besides reading selectedContacts, this call also emits spacing; the label
                    // then depends on the count: empty, exactly 4 (the limit), exactly 1, or any
                    // other count.
                    if (((List) a2.a0_2.i(baseModifier, mediumSpacing, it, selectedContacts)).isEmpty()) {
                        it.V(-1737238402);
                        continueLabel = a.a_2.i0(R.string.contacts_continue_button_empty, it);
                        it.p(false);
                    } else if (((List) selectedContacts.getValue()).size() == 4) {
                        it.V(-1737234627);
                        continueLabel = a.a_2.i0(R.string.contacts_continue_button_full, it);
                        it.p(false);
                    } else if (((List) selectedContacts.getValue()).size() == 1) {
                        it.V(-1737230857);
                        continueLabel = a.a_2.j0(R.string.contacts_continue_button_partial,
                                new Object[]{((List) selectedContacts.getValue()).size()}, it);
                        it.p(false);
                    } else {
                        it.V(-1737226978);
                        continueLabel = a.a_2.j0(R.string.contacts_continue_button_partial_plural,
                                new Object[]{((List) selectedContacts.getValue()).size()}, it);
                        it.p(false);
                    }
                    // The continue button is enabled only when at least one contact is selected.
                    boolean hasSelection = !((List) selectedContacts.getValue()).isEmpty();
                    ButtonStyle style = ButtonStyle.PRIMARY;
                    // All four inputs captured by the continue action are compared; a change in
                    // any of them rebuilds it so it never acts on a stale view model, preferences,
                    // context or navigator.
                    boolean continueChanged = it.h(viewModel) | it.h(preferencesManager);
                    Context context = this.context;
                    boolean continueInputsChanged = continueChanged | it.h(context) | it.h(navController);
                    Object continueAction = it.K();
                    if (continueInputsChanged || continueAction == emptyValue) {
                        com.gartevo.icalledtwice.ui.screens.ContinueButtonAction action =
                                new com.gartevo.icalledtwice.ui.screens.ContinueButtonAction(viewModel,
                                        preferencesManager, context, navController, selectedContacts, contactList);
                        it.f0(action);
                        continueAction = action;
                    }
                    widgets.CommonWidgetsKt.AppButton(continueLabel, (ua.a_2) continueAction, null, style,
                            hasSelection, null, false, it, 3072, 228);
                    if (((List) selectedContacts.getValue()).isEmpty()) {
                        it.V(1990666852);
                        String noneMessage = a.a_2.i0(R.string.contacts_select_none_msg, it);
                        i2.n0_2 messageStyle = ((n0.e0_2) it.j(androidx.compose.material3.f0_2.a)).l;
                        long noticeColor = theme.AppColors.noticeText;
                        TextKt.b(noneMessage, androidx.compose.foundation.layout.h_2.h(baseModifier, 0.0F,
                                smallSpacing, 0.0F, 0.0F, 13), noticeColor, 0L, null, 0L, null, null, 0L, 0, false, 0,
                                0, messageStyle, it, 432, 0, 65528);
                        it.p(false);
                    } else {
                        // The "select more" hint appears for 1 to 3 selections; at 4 or more
                        // nothing is shown.
                        if (((List) selectedContacts.getValue()).size() < 4) {
                            it.V(1991116476);
                            String moreMessage = a.a_2.i0(R.string.contacts_select_more_msg, it);
                            i2.n0_2 messageStyle = ((n0.e0_2) it.j(androidx.compose.material3.f0_2.a)).l;
                            TextKt.b(moreMessage, androidx.compose.foundation.layout.h_2.h(baseModifier, 0.0F,
                                    smallSpacing, 0.0F, 0.0F, 13), secondaryColor, 0L, null, 0L, null, null, 0L, 0,
                                    false, 0, 0, messageStyle, it, 432, 0, 65528);
                        } else {
                            it.V(1964510075);
                        }
                        it.p(false);
                    }
                    z.b_2.a(androidx.compose.foundation.layout.m_2.d(baseModifier, mediumSpacing), it);
                    // Empty-state order matters: a blank query with no results first, then a typed
                    // query with no matches, then a device with no contacts; only when results
                    // exist is the list drawn. f0 here tests the query for being blank, so
                    // whitespace-only input counts as nothing typed.
                    if (((List) foundContacts.getValue()).isEmpty()
                            && db.i_2.f0((String) searchQuery.getValue())) {
                        // Nothing typed yet
                        it.V(1991712420);
                        Modifier boxModifier = androidx.compose.foundation.layout.h_2.e(
                                androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0F), theme.Spacing.large);
                        x1.z_2 boxPolicy = BoxKt.e(boxAlignment, false);
                        int boxKeyHash = Long.hashCode(it.T);
                        q0.h1_2 boxLocalMap = it.l();
                        Modifier boxContentModifier = androidx.compose.ui.b_2.c(boxModifier, it);
                        it.Y();
                        if (it.S) {
                            it.k(nodeConstructor);
                        } else {
                            it.i0();
                        }
                        q0.w_2.s(boxPolicy, it, setMeasurePolicy);
                        q0.w_2.s(boxLocalMap, it, setLocals);
                        if (it.S || !va.g_2.a(it.K(), boxKeyHash)) {
                            a2.a0_2.x(boxKeyHash, it, boxKeyHash, setKeyHash);
                        }
                        q0.w_2.s(boxContentModifier, it, setModifier);
                        TextKt.b(a.a_2.i0(R.string.contacts_search_start, it), null, secondaryColor, r7.k.n(16), null,
                                0L, null, new t2.j(3), 0L, 0, false, 0, 0, null, it, 3456, 0, 130546);
                        it.p(true);
                        it.p(false);
                    } else if (((List) foundContacts.getValue()).isEmpty()
                            && ((String) searchQuery.getValue()).length() > 0) {
                        // Search gave no matches
                        it.V(1992466092);
                        Modifier boxModifier = androidx.compose.foundation.layout.h_2.e(
                                androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0F), theme.Spacing.large);
                        x1.z_2 boxPolicy = BoxKt.e(boxAlignment, false);
                        int boxKeyHash = Long.hashCode(it.T);
                        q0.h1_2 boxLocalMap = it.l();
                        Modifier boxContentModifier = androidx.compose.ui.b_2.c(boxModifier, it);
                        it.Y();
                        if (it.S) {
                            it.k(nodeConstructor);
                        } else {
                            it.i0();
                        }
                        q0.w_2.s(boxPolicy, it, setMeasurePolicy);
                        q0.w_2.s(boxLocalMap, it, setLocals);
                        if (it.S || !va.g_2.a(it.K(), boxKeyHash)) {
                            a2.a0_2.x(boxKeyHash, it, boxKeyHash, setKeyHash);
                        }
                        q0.w_2.s(boxContentModifier, it, setModifier);
                        TextKt.b(a.a_2.j0(R.string.contacts_not_found, new Object[]{(String) searchQuery.getValue()},
                                it), null, secondaryColor, 0L, null, 0L, null, new t2.j(3), 0L, 0, false, 0, 0, null,
                                it, 384, 0, 130554);
                        it.p(true);
                        it.p(false);
                    } else if (((List) allContacts.getValue()).isEmpty()) {
                        // The device has no contacts at all
                        it.V(1993152804);
                        Modifier boxModifier = androidx.compose.foundation.layout.h_2.e(
                                androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0F), theme.Spacing.large);
                        x1.z_2 boxPolicy = BoxKt.e(boxAlignment, false);
                        int boxKeyHash = Long.hashCode(it.T);
                        q0.h1_2 boxLocalMap = it.l();
                        Modifier boxContentModifier = androidx.compose.ui.b_2.c(boxModifier, it);
                        it.Y();
                        if (it.S) {
                            it.k(nodeConstructor);
                        } else {
                            it.i0();
                        }
                        q0.w_2.s(boxPolicy, it, setMeasurePolicy);
                        q0.w_2.s(boxLocalMap, it, setLocals);
                        if (it.S || !va.g_2.a(it.K(), boxKeyHash)) {
                            a2.a0_2.x(boxKeyHash, it, boxKeyHash, setKeyHash);
                        }
                        q0.w_2.s(boxContentModifier, it, setModifier);
                        TextKt.b(a.a_2.i0(R.string.contacts_device_empty, it), null, secondaryColor, r7.k.n(14), null,
                                0L, null, new t2.j(3), 0L, 0, false, 0, 0, null, it, 3456, 0, 130546);
                        it.p(true);
                        it.p(false);
                    } else {
                        it.V(1993942281);
                        Modifier listModifier = androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0F);
                        androidx.compose.foundation.layout.e_2 listPolicy = ColumnKt.a(
                                androidx.compose.foundation.layout.a_2.g(smallSpacing), horizontalAlignment, it, 6);
                        int listKeyHash = Long.hashCode(it.T);
                        q0.h1_2 listLocalMap = it.l();
                        Modifier listContentModifier = androidx.compose.ui.b_2.c(listModifier, it);
                        it.Y();
                        if (it.S) {
                            it.k(nodeConstructor);
                        } else {
                            it.i0();
                        }
                        q0.w_2.s(listPolicy, it, setMeasurePolicy);
                        q0.w_2.s(listLocalMap, it, setLocals);
                        if (it.S || !va.g_2.a(it.K(), listKeyHash)) {
                            a2.a0_2.x(listKeyHash, it, listKeyHash, setKeyHash);
                        }
                        q0.w_2.s(listContentModifier, it, setModifier);
                        it.V(1204126546);
                        // The selected check compares contacts by id, so a selected entry matches
                        // a found entry even if they are different objects.
                        for (Contact contact : (List<Contact>) foundContacts.getValue()) {
                            List selectedList = (List) selectedContacts.getValue();
                            boolean isSelected;
                            selectedCheck: {
                                // A null selection list falls into the loop and fails there; only
                                // an empty list short-circuits to false.
                                if (selectedList == null || !selectedList.isEmpty()) {
                                    for (Object selected : selectedList) {
                                        if (((Contact) selected).id == contact.id) {
                                            isSelected = true;
                                            break selectedCheck;
                                        }
                                    }
                                }
                                isSelected = false;
                            }
                            // Once four contacts are selected only the selected ones stay enabled
                            boolean isEnabled;
                            enabledCheck: {
                                // Example: with 4 selected, a fifth unselected contact gets
                                // isEnabled false, so the user must deselect one before choosing
                                // another; the 4 selected stay enabled so they can be removed.
                                if (((List) selectedContacts.getValue()).size() >= 4) {
                                    List limitList = (List) selectedContacts.getValue();
                                    if (limitList == null || !limitList.isEmpty()) {
                                        for (Object selected : limitList) {
                                            if (((Contact) selected).id == contact.id) {
                                                isEnabled = true;
                                                break enabledCheck;
                                            }
                                        }
                                    }
                                    isEnabled = false;
                                } else {
                                    isEnabled = true;
                                }
                            }
                            // Each row's toggle is remembered per contact and context; the
                            // selection, query and list holders it also captures do not change
                            // identity and are not used as keys.
                            boolean toggleChanged = it.h(contact) | it.h(context);
                            Object toggleAction = it.K();
                            if (toggleChanged || toggleAction == emptyValue) {
                                ToggleContactAction action = new ToggleContactAction(contact, context,
                                        selectedContacts, searchQuery, contactList, 0);
                                it.f0(action);
                                toggleAction = action;
                            }
                            com.gartevo.icalledtwice.ui.screens.ContactItemKt.ContactItem(contact, isSelected, isEnabled,
                                    (ua.a_2) toggleAction, it, 0);
                        }
                        // Closes the per-item group, the list column node and the list branch
                        // group, in that order.
                        it.p(false);
                        it.p(true);
                        it.p(false);
                    }
                    it.p(true);
                    it.p(false);
                }
            }
        } else {
            it.Q();
        }
        return ha.g_2.a;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                return renderContent(composerArg, changedArg);
            default:
                {
                    d.i_2 permissionLauncher = (d.i_2) this.contactList;
                    ua.a_2 onGoBack = (ua.a_2) this.allContacts;
                    ua.e_2 onContinueSetup = (ua.e_2) this.navController;
                    ua.e_2 onViewDetails = (ua.e_2) this.viewModel;
                    q0.b1_2 retryState = (q0.b1_2) this.preferencesManager;
                    ua.c_2 onSkipAfterError = (ua.c_2) this.foundContacts;
                    q0.p_2 it = (q0.p_2) composerArg;
                    int intValue = (Integer) changedArg;
                    c1.h_2 horizontalAlignment = c1.c_2.w;
                    if (it.N(intValue & 1, (intValue & 3) != 2)) {
                        c1.l_2 baseModifier = c1.l_2.a;
                        Modifier scrollModifier = androidx.compose.foundation.c_2.l(
                                androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0F),
                                androidx.compose.foundation.c_2.k(it));
                        androidx.compose.foundation.layout.e_2 columnPolicy = ColumnKt.a(
                                androidx.compose.foundation.layout.a_2.c, c1.c_2.x, it, 54);
                        int keyHash = Long.hashCode(it.T);
                        q0.h1_2 localMap = it.l();
                        Modifier columnModifier = androidx.compose.ui.b_2.c(scrollModifier, it);
                        z1.d_2.j_2.getClass();
                        ua.a_2 nodeConstructor = androidx.compose.ui.node.d_2.b;
                        it.Y();
                        if (it.S) {
                            it.k(nodeConstructor);
                        } else {
                            it.i0();
                        }
                        ua.e_2 setMeasurePolicy = androidx.compose.ui.node.d_2.e;
                        q0.w_2.s(columnPolicy, it, setMeasurePolicy);
                        ua.e_2 setLocals = androidx.compose.ui.node.d_2.d;
                        q0.w_2.s(localMap, it, setLocals);
                        ua.e_2 setKeyHash = androidx.compose.ui.node.d_2.f;
                        if (it.S || !va.g_2.a(it.K(), keyHash)) {
                            a2.a0_2.x(keyHash, it, keyHash, setKeyHash);
                        }
                        ua.e_2 setModifier = androidx.compose.ui.node.d_2.c;
                        q0.w_2.s(columnModifier, it, setModifier);
                        float extraLargeSpacing = theme.Spacing.extraLarge;
                        q0.w0_2 loadingState = permissionDenied;
                        // The loading flag comes from permissionDenied here; this call also emits
                        // the top spacing before it is read. While loading, a sized spinner is
                        // drawn above the title.
                        if ((Boolean) a2.a0_2.i(baseModifier, extraLargeSpacing, it, loadingState)) {
                            it.V(-1529911761);
                            androidx.compose.material3.v_2.a(androidx.compose.foundation.layout.m_2.i(baseModifier,
                                    theme.Spacing.indicatorSize), 0L, 0.0F, 0L, 0, it, 6, 30);
                            z.b_2.a(androidx.compose.foundation.layout.m_2.d(baseModifier, theme.Spacing.medium), it);
                        } else {
                            it.V(-1535861901);
                        }
                        it.p(false);
                        TextKt.b((String) flagState.getValue(), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                ((n0.e0_2) it.j(androidx.compose.material3.f0_2.a)).j, it, 0, 0, 65534);
                        String details = (String) selectedContacts.getValue();
                        // The details card is skipped entirely when there are no details; the two
                        // neighbouring group keys keep the two cases apart in the slot table.
                        if (details == null) {
                            it.V(-1529501818);
                            it.p(false);
                        } else {
                            it.V(-1529501817);
                            float mediumSpacing = theme.Spacing.medium;
                            z.b_2.a(androidx.compose.foundation.layout.m_2.d(baseModifier, mediumSpacing), it);
                            CardKt.a(androidx.compose.foundation.layout.h_2.g(androidx.compose.foundation.layout.m_2.c(
                                    baseModifier, 1.0F), mediumSpacing, 0.0F, 2), null,
                                    n0.u_2.a(j1.n_2.b(0.1F, ((n0.i_2) it.j(androidx.compose.material3.g_2.a)).c), 0L,
                                    it, 0, 14), null, null, y0.f_2.d(1130770207, new app.ui.router.RouterCards(1, details), it),
                                    it, 196614, 26);
                            it.p(false);
                        }
                        q0.w0_2 stateHolder = this.searchQuery;
                        routerscan.RouterScanState scanState = (routerscan.RouterScanState) stateHolder.getValue();
                        if (scanState == null) {
                            it.V(-1528206886);
                            it.p(false);
                        } else {
                            it.V(-1528206885);
                            // Action buttons are hidden while loading, so the user cannot start a
                            // second scan or step while one is running.
                            if (!(Boolean) loadingState.getValue()) {
                                it.V(-654752867);
                                z.b_2.a(androidx.compose.foundation.layout.m_2.d(baseModifier, theme.Spacing.large),
                                        it);
                                boolean needsPermission = scanState instanceof routerscan.PermissionRequired;
                                ua.a_2 onSkip = this.onRefresh;
                                q0.s0_2 emptyValue = q0.k.a;
                                if (needsPermission) {
                                    it.V(-654793384);
                                    Modifier fullWidth = androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0F);
                                    float mediumSpacing = theme.Spacing.medium;
                                    CardKt.a(androidx.compose.foundation.layout.h_2.g(fullWidth, mediumSpacing, 0.0F,
                                            2), null, n0.u_2.a(((n0.i_2) it.j(androidx.compose.material3.g_2.a)).c, 0L,
                                            it, 0, 14), null, null, y0.f_2.d(-693740398,
                                            new PermissionCardLambda(scanState, 0), it), it, 196614, 26);
                                    float smallSpacing = theme.Spacing.small;
                                    z.b_2.a(androidx.compose.foundation.layout.m_2.d(baseModifier, smallSpacing), it);
                                    // The label depends on whether the platform needs the nearby
                                    // Wi-Fi devices permission instead of location.
                                    String grantLabel = PermissionsHelper.INSTANCE.needsNearbyWifiDevices()
                                            ? "Grant WiFi Permissions" : "Grant Location Permission";
                                    ButtonStyle style = ButtonStyle.PRIMARY;
                                    Modifier grantModifier = androidx.compose.foundation.layout.h_2.g(
                                            androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0F),
                                            mediumSpacing, 0.0F, 2);
                                    boolean launcherChanged = it.h(permissionLauncher);
                                    Object grantAction = it.K();
                                    if (launcherChanged || grantAction == emptyValue) {
                                        grantAction = new LauncherAction(permissionLauncher, 5);
                                        it.f0(grantAction);
                                    }
                                    widgets.CommonWidgetsKt.AppButton(grantLabel, (ua.a_2) grantAction, grantModifier,
                                            style, false, null, false, it, 3456, 240);
                                    // Skip buttons appear only when an onSkip callback was given.
                                    if (onSkip == null) {
                                        it.V(-651796832);
                                        it.p(false);
                                    } else {
                                        it.V(-651796831);
                                        z.b_2.a(androidx.compose.foundation.layout.m_2.d(baseModifier, smallSpacing),
                                                it);
                                        widgets.CommonWidgetsKt.AppButton("Skip for Now", onSkip,
                                                androidx.compose.foundation.layout.h_2.g(
                                                        androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0F),
                                                        mediumSpacing, 0.0F, 2), style, false, null, false, it, 3462,
                                                240);
                                        it.p(false);
                                    }
                                    it.p(false);
                                } else if (scanState instanceof routerscan.SetupAvailable) {
                                    it.V(-651077848);
                                    Modifier buttonsModifier = androidx.compose.foundation.layout.h_2.g(
                                            androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0F),
                                            theme.Spacing.medium, 0.0F, 2);
                                    androidx.compose.foundation.layout.e_2 buttonsPolicy = ColumnKt.a(
                                            androidx.compose.foundation.layout.a_2.g(theme.Spacing.small),
                                            horizontalAlignment, it, 6);
                                    int buttonsKeyHash = Long.hashCode(it.T);
                                    q0.h1_2 buttonsLocalMap = it.l();
                                    Modifier buttonsContentModifier = androidx.compose.ui.b_2.c(buttonsModifier, it);
                                    it.Y();
                                    if (it.S) {
                                        it.k(nodeConstructor);
                                    } else {
                                        it.i0();
                                    }
                                    q0.w_2.s(buttonsPolicy, it, setMeasurePolicy);
                                    q0.w_2.s(buttonsLocalMap, it, setLocals);
                                    if (it.S || !va.g_2.a(it.K(), buttonsKeyHash)) {
                                        a2.a0_2.x(buttonsKeyHash, it, buttonsKeyHash, setKeyHash);
                                    }
                                    q0.w_2.s(buttonsContentModifier, it, setModifier);
                                    boolean continueChanged = it.f(onContinueSetup) | it.f(scanState);
                                    Object continueAction = it.K();
                                    if (continueChanged || continueAction == emptyValue) {
                                        continueAction = new ContinueAction(onContinueSetup, scanState, 0);
                                        it.f0(continueAction);
                                    }
                                    ua.a_2 onContinue = (ua.a_2) continueAction;
                                    ButtonStyle style = ButtonStyle.PRIMARY;
                                    widgets.CommonWidgetsKt.AppButton("Continue Setup", onContinue, null, style, false,
                                            null, false, it, 3078, 244);
                                    if (onSkip == null) {
                                        it.V(-672810124);
                                        it.p(false);
                                    } else {
                                        it.V(-672810123);
                                        widgets.CommonWidgetsKt.AppButton("Skip Setup", onSkip, null, style, false,
                                                null, false, it, 3078, 244);
                                        it.p(false);
                                    }
                                    it.p(true);
                                    it.p(false);
                                } else if (scanState instanceof routerscan.DetailsAvailable) {
                                    it.V(-649835957);
                                    Modifier buttonsModifier = androidx.compose.foundation.layout.h_2.g(
                                            androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0F),
                                            theme.Spacing.medium, 0.0F, 2);
                                    androidx.compose.foundation.layout.e_2 buttonsPolicy = ColumnKt.a(
                                            androidx.compose.foundation.layout.a_2.g(theme.Spacing.small),
                                            horizontalAlignment, it, 6);
                                    int buttonsKeyHash = Long.hashCode(it.T);
                                    q0.h1_2 buttonsLocalMap = it.l();
                                    Modifier buttonsContentModifier = androidx.compose.ui.b_2.c(buttonsModifier, it);
                                    it.Y();
                                    if (it.S) {
                                        it.k(nodeConstructor);
                                    } else {
                                        it.i0();
                                    }
                                    q0.w_2.s(buttonsPolicy, it, setMeasurePolicy);
                                    q0.w_2.s(buttonsLocalMap, it, setLocals);
                                    if (it.S || !va.g_2.a(it.K(), buttonsKeyHash)) {
                                        a2.a0_2.x(buttonsKeyHash, it, buttonsKeyHash, setKeyHash);
                                    }
                                    q0.w_2.s(buttonsContentModifier, it, setModifier);
                                    boolean detailsChanged = it.f(onViewDetails) | it.f(scanState);
                                    Object detailsAction = it.K();
                                    if (detailsChanged || detailsAction == emptyValue) {
                                        detailsAction = new ContinueAction(onViewDetails, scanState, 1);
                                        it.f0(detailsAction);
                                    }
                                    ua.a_2 onDetails = (ua.a_2) detailsAction;
                                    ButtonStyle style = ButtonStyle.PRIMARY;
                                    widgets.CommonWidgetsKt.AppButton("View Details", onDetails, null, style, false,
                                            null, false, it, 3078, 244);
                                    if (onSkip == null) {
                                        it.V(-904056971);
                                        it.p(false);
                                    } else {
                                        it.V(-904056970);
                                        widgets.CommonWidgetsKt.AppButton("Skip Setup", onSkip, null, style, false,
                                                null, false, it, 3078, 244);
                                        it.p(false);
                                    }
                                    it.p(true);
                                    it.p(false);
                                } else if (scanState instanceof routerscan.ReturnRequired) {
                                    it.V(-648550139);
                                    ButtonStyle style = ButtonStyle.PRIMARY;
                                    widgets.CommonWidgetsKt.AppButton("Go Back", onGoBack,
                                            androidx.compose.foundation.layout.h_2.g(
                                                    androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0F),
                                                    theme.Spacing.medium, 0.0F, 2), style, false, null, false, it,
                                            3462, 240);
                                    it.p(false);
                                } else {
                                    // The scan state must be one of the five handled kinds; any
                                    // other kind raises NoWhenBranchMatchedException after closing
                                    // its group.
                                    if (!(scanState instanceof routerscan.ScanError)) {
                                        it.V(1364355126);
                                        it.p(false);
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    it.V(-647950227);
                                    String packageName = this.context.getPackageName();
                                    routerscan.ScanError scanError = (routerscan.ScanError) scanState;
                                    // The error and its cause are logged with the package name
                                    // before the error card is shown.
                                    Log.e("RouterScanScreen", "Router scan failed in " + packageName + ": "
                                            + scanError.message, scanError.cause);
                                    Modifier fullWidth = androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0F);
                                    float mediumSpacing = theme.Spacing.medium;
                                    CardKt.a(androidx.compose.foundation.layout.h_2.g(fullWidth, mediumSpacing, 0.0F,
                                            2), null, n0.u_2.a(j1.n_2.b(0.3F,
                                            ((n0.i_2) it.j(androidx.compose.material3.g_2.a)).y), 0L, it, 0, 14), null,
                                            null, y0.f_2.d(1557073816, new PermissionCardLambda(scanState, 1), it), it,
                                            196614, 26);
                                    float smallSpacing = theme.Spacing.small;
                                    z.b_2.a(androidx.compose.foundation.layout.m_2.d(baseModifier, smallSpacing), it);
                                    Modifier buttonsModifier = androidx.compose.foundation.layout.h_2.g(
                                            androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0F),
                                            mediumSpacing, 0.0F, 2);
                                    androidx.compose.foundation.layout.e_2 buttonsPolicy = ColumnKt.a(
                                            androidx.compose.foundation.layout.a_2.g(smallSpacing), horizontalAlignment,
                                            it, 6);
                                    int buttonsKeyHash = Long.hashCode(it.T);
                                    q0.h1_2 buttonsLocalMap = it.l();
                                    Modifier buttonsContentModifier = androidx.compose.ui.b_2.c(buttonsModifier, it);
                                    it.Y();
                                    if (it.S) {
                                        it.k(nodeConstructor);
                                    } else {
                                        it.i0();
                                    }
                                    q0.w_2.s(buttonsPolicy, it, setMeasurePolicy);
                                    q0.w_2.s(buttonsLocalMap, it, setLocals);
                                    if (it.S || !va.g_2.a(it.K(), buttonsKeyHash)) {
                                        a2.a0_2.x(buttonsKeyHash, it, buttonsKeyHash, setKeyHash);
                                    }
                                    q0.w_2.s(buttonsContentModifier, it, setModifier);
                                    Object retryAction = it.K();
                                    // The retry action captures only state holders whose identity
                                    // is fixed, so it is created once and never rebuilt.
                                    if (retryAction == emptyValue) {
                                        retryAction = new LockdownTask(loadingState, stateHolder, retryState);
                                        it.f0(retryAction);
                                    }
                                    ua.a_2 onRetry = (ua.a_2) retryAction;
                                    ButtonStyle style = ButtonStyle.PRIMARY;
                                    widgets.CommonWidgetsKt.AppButton("Retry", onRetry, null, style, false, null,
                                            false, it, 3126, 244);
                                    if (onSkip == null) {
                                        it.V(-1366382397);
                                    } else {
                                        it.V(-1366382396);
                                        // The skip action is rebuilt whenever the error callback,
                                        // the scan state or onSkip changes, so it reports the
                                        // current error.
                                        boolean skipChanged = it.f(onSkipAfterError) | it.f(scanState) | it.f(onSkip);
                                        Object skipAction = it.K();
                                        if (skipChanged || skipAction == emptyValue) {
                                            skipAction = new LockdownTask(onSkipAfterError, scanState, onSkip, 3);
                                            it.f0(skipAction);
                                        }
                                        widgets.CommonWidgetsKt.AppButton("Skip Setup", (ua.a_2) skipAction, null,
                                                style, false, null, false, it, 3078, 244);
                                    }
                                    // Closes the error group, the buttons column node and the
                                    // ScanError branch group; the skip group opened above is
                                    // closed by the first p(false).
                                    it.p(false);
                                    it.p(true);
                                    it.p(false);
                                }
                            } else {
                                it.V(-662455499);
                            }
                            it.p(false);
                            it.p(false);
                        }
                        z.b_2.a(androidx.compose.foundation.layout.m_2.d(baseModifier, extraLargeSpacing), it);
                        it.p(true);
                    } else {
                        it.Q();
                    }
                    return ha.g_2.a;
                }
        }
    }
}

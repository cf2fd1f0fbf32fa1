/*
 * Reacts to observed value changes with one of ten actions, chosen by the index fixed at
 * construction rather than by the value's type. Each branch casts the stored target and the
 * incoming value to the types it expects. It then toggles views, shows a snackbar or error, or
 * starts the next activity and finishes the current one. Whoever constructs the observer must pair
 * target, index and value type correctly, or the first change fails with a ClassCastException.
 */
package app.event.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import analytics.AnalyticsTracker;

import base.BaseActivity;
import account.Customization;

import com.google.android.material.snackbar.Snackbar;
import com.mylaps.eventapp.fivekeasd.R;

import config.AppConfig;

import errors.ErrorHandler;

import analytics.AnalyticsEvent;

import java.io.Serializable;

import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment;
import nu.veldezo.event_core.feature.splash.SplashActivity;
import nu.veldezo.event_core.feature.splash.StartupState;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.shared.data.model.NetworkError;
import nu.veldezo.sportid.image.ImageActivity;
import nu.veldezo.sportid.login.LoginActivity;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity;
import nu.veldezo.sportid.successmodal.SuccessModalActivity;

import state.LoginState;

// Observer shared by several screens; caseIndex selects the screen-specific handling of the value.
public final class NavigationObserver implements Observer {

    /**
     * Each branch casts this without checking, so its runtime type must match the branch that
     * caseIndex selects.
     */
    public final Object target;
    /**
     * Fixed for the observer's lifetime: 0 to 8 pick a specific branch, and every other value,
     * negative included, runs the default branch.
     */
    public final int caseIndex;

    public NavigationObserver(Object target, int caseIndex) {
        this.target = target;
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onChanged(Object it) {
        switch (caseIndex ) {
            case 0: {
            ShortcutListFragment fragment = (ShortcutListFragment) target;
            // Expects a non-null Boolean; true shows the loader, false hides it.
            Boolean loading = (Boolean) it;
            View view = fragment.getBinding().loader;
            // A hidden loader is GONE, so it takes no layout space.
            view.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
            break;
        }

        case 1: {
            SplashActivity activity = (SplashActivity) target;
            StartupState state = (StartupState) it;
            // MainActivity always receives the startup state, whatever the launch intent carries.
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("extra_startup_state", state);
            Intent intent2 = activity.getIntent();
            // A data URI on the launch intent wins: it is forwarded as the deep link and event_id
            // is not examined.
            if (intent2.getData() != null) {
                intent.putExtra("extra_deep_link", activity.getIntent().getData());
            } else {
                Intent intent3 = activity.getIntent();
                Bundle extras = intent3.getExtras();
                Long eventId = null;
                if (extras != null) {
                    String string = extras.getString("event_id");
                    if (string != null) {
                        // Parsing gates the forward: "42" becomes 42 and the extras are copied,
                        // while "abc" yields null and nothing more is sent.
                        eventId = kotlin.text.StringsKt.toLongOrNull(string);
                    }
                }
                if (eventId != null) {
                    // Copies every extra of the launch intent, event_id included; the parsed
                    // number is only used as the check.
                    intent.putExtras(activity.getIntent());
                }
            }
            activity.startActivity(intent);
            Bundle extras2 = activity.getIntent().getExtras();
            if (extras2 != null) {
                extras2.remove("event_id");
            }
            // Clearing the data URI means a later read of this intent no longer finds the deep
            // link.
            activity.getIntent().setData(null);
            activity.finish();
            break;
        }

        case 2: {
            TrackingMapFragment fragment = (TrackingMapFragment) target;
            Boolean visible = (Boolean) it;
            View view = fragment.getBinding().findParticipantsButton;
            view.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
            break;
        }

        case 3: {
            Observer observer = (Observer) target;
            Boolean value = (Boolean) it;
            // Null-safe comparison: only TRUE reaches the wrapped observer, so false and null are
            // dropped.
            if (kotlin.jvm.internal.Intrinsics.areEqual(value, Boolean.TRUE)) {
                observer.onChanged(value);
            }
            break;
        }

        case 4: {
            BaseActivity activity = (BaseActivity) target;
            NetworkError error = (NetworkError) it;
            String message = error.getErrorMessage(activity);
            // When getErrorMessage returns null, no snackbar is shown.
            if (message != null) {
                Snackbar snackbar = (Snackbar) activity.snackbar.getValue();
                snackbar.setText(message);
                snackbar.show();
            }
            break;
        }

        case 5: {
            ImageActivity activity = (ImageActivity) target;
            Integer message = (Integer) it;
            // The value is a string resource id, resolved through the snackbar's context; null
            // shows nothing.
            if (message != null) {
                Snackbar snackbar = (Snackbar) activity.snackbar.getValue();
                int messageRes = message;
                snackbar.setText(snackbar.getContext().getString(messageRes));
                ((Snackbar) activity.snackbar.getValue()).show();
            }
            break;
        }

        case 6: {
            LoginActivity activity = (LoginActivity) target;
            LoginState state = (LoginState) it;
            // Only the Success singleton logs the login and closes the screen; other states fall
            // through to the type checks below.
            if (kotlin.jvm.internal.Intrinsics.areEqual(state, LoginState.Success.INSTANCE)) {
                AnalyticsTracker tracker = (AnalyticsTracker) activity.analyticsTracker.getValue();
                AnalyticsEvent event = new AnalyticsTracker.LoginEvent();
                // Each listed provider is visited, but only FIREBASE records anything: a "login"
                // event with the params converted to a Bundle.
                for (AnalyticsTracker.Provider provider : (Iterable<AnalyticsTracker.Provider>) AnalyticsTracker.providers) {
                    switch (provider) {
                        case FIREBASE:
                            tracker.firebaseAnalytics.logEvent("login", util.ToBundleKt.toBundle(event.getParams().toMap()));
                            break;
                        default:
                            break;
                    }
                }
                // The caller sees a successful login.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else if (state instanceof LoginState.EmailResult) {
                Intent intent = new Intent();
                intent.putExtra("extra_email", ((LoginState.EmailResult) state).email);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else if (state instanceof LoginState.Failure) {
                NetworkError networkError = ((LoginState.Failure) state).error;
                if (networkError != null) {
                    ErrorHandler.INSTANCE.handle(networkError);
                }
            }
            break;
        }

        case 7: {
            MaterialLoginFragment fragment = (MaterialLoginFragment) target;
            Integer error = (Integer) it;
            String str = null;
            // Null means no error, and that null is passed to setError as is; an id is resolved to
            // its text first.
            if (error != null) {
                str = fragment.getString(error.intValue());
            }
            fragment.getBinding().inputLayout.setError(str);
            break;
        }

        case 8: {
            MaterialChangePasswordFragment fragment = (MaterialChangePasswordFragment) target;
            Boolean loading = (Boolean) it;
            View saveButton = fragment.getBinding().saveButton;
            // Button and progress toggle oppositely, so exactly one is visible: true shows the
            // progress, false the button.
            saveButton.setVisibility(!loading.booleanValue() ? View.VISIBLE : View.GONE);
            View saveButtonProgress = fragment.getBinding().saveButtonProgress;
            saveButtonProgress.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
            break;
        }

        // Every index not matched above lands here, so the target must then be a
        // ForgotPasswordActivity.
        default: {
            ForgotPasswordActivity activity = (ForgotPasswordActivity) target;
            Boolean success = (Boolean) it;
            ((AppConfig) activity.appConfig.getValue()).refresh();
            int titleRes = R.string.forgot_password_confirmation_title;
            Integer title = Integer.valueOf(titleRes);
            int descriptionRes = R.string.forgot_password_confirmation_description;
            Integer description = Integer.valueOf(descriptionRes);
            Customization customization = (Customization) activity.customization.getValue();
            Intent intent = new Intent(activity, SuccessModalActivity.class);
            // The cast picks the Serializable overload of putExtra, storing the icon extra with a
            // null value.
            intent.putExtra("icon", (Serializable) null);
            intent.putExtra("title", title);
            intent.putExtra("description", description);
            intent.putExtra("close_automatically", true);
            intent.putExtra("extra_customization", customization);
            activity.startActivity(intent);
            // Finishing right after starting the modal means closing the modal does not return to
            // this screen.
            activity.finish();
        }

        }
    }
}

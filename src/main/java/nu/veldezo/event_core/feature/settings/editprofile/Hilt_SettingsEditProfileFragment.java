/*
 * Gives the edit-profile fragment its injection step: inject() casts the generated component to
 * SettingsEditProfileInjector and passes this object to it, cast to SettingsEditProfileFragment.
 */
package nu.veldezo.event_core.feature.settings.editprofile;

import base.HiltFragment;

public abstract class Hilt_SettingsEditProfileFragment extends HiltFragment {
    public Hilt_SettingsEditProfileFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected final void inject() {
        ((SettingsEditProfileInjector) generatedComponent()).injectSettingsEditProfile((SettingsEditProfileFragment) this);
    }
}

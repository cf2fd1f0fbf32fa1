/*
 * Gives the pin code settings fragment its injection step: inject() casts the generated component
 * to SettingsPinCodeInjector and passes this object to it, cast to SettingsPinCodeFragment.
 */
package nu.veldezo.event_core.feature.settings.pincode;

import base.HiltFragment;

public abstract class Hilt_SettingsPinCodeFragment extends HiltFragment {
    public Hilt_SettingsPinCodeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected final void inject() {
        ((SettingsPinCodeInjector) generatedComponent()).injectSettingsPinCode((SettingsPinCodeFragment) this);
    }
}

/*
 * Gives the features settings fragment its injection step: inject() casts the generated component
 * to SettingsFeaturesInjector and passes this object to it, cast to SettingsFeaturesFragment.
 */
package nu.veldezo.event_core.feature.settings.feature;

import base.HiltFragment;

public abstract class Hilt_SettingsFeaturesFragment extends HiltFragment {
    public Hilt_SettingsFeaturesFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected final void inject() {
        ((SettingsFeaturesInjector) generatedComponent()).injectSettingsFeatures((SettingsFeaturesFragment) this);
    }
}

/*
 * Gives the appearance settings fragment its injection step: inject() casts the generated
 * component to SettingsAppearanceInjector and passes this object to it, cast to
 * SettingsAppearanceFragment.
 */
package nu.veldezo.event_core.feature.settings.appearance;

import base.HiltFragment;

public abstract class Hilt_SettingsAppearanceFragment extends HiltFragment {
    public Hilt_SettingsAppearanceFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected final void inject() {
        ((SettingsAppearanceInjector) generatedComponent()).injectSettingsAppearance((SettingsAppearanceFragment) this);
    }
}

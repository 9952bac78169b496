/*
 * Lists every sound, storing its name under the key "sounds" and showing its localized label; the
 * default sound's name is the initial value.
 */
package unnamed;

import android.content.Context;
import android.preference.ListPreference;

/**
 * The choice of the clipper's sound, stored where Preferences.getSounds reads it.
 */
public final class SoundPreference extends ListPreference {

	public SoundPreference(final Context context) {
		super(context);
		// Entries and entry values are parallel arrays: label i belongs to name i.
		final String[] names = new String[Sounds.ALL_SOUNDS.length], labels = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = Sounds.ALL_SOUNDS[i].name;
			labels[i] = Localizer.localize(names[i]);
		}
		setKey("sounds");
		setTitle(PreferenceFactory.resolveTitle("sounds"));
		setDialogTitle(getTitle());
		setEntries(labels);
		setEntryValues(names);
		setDefaultValue(Sounds.DEFAULT_SOUND.name);
	}
}

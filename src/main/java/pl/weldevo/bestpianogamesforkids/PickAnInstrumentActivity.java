/*
 * Shows a scrollable list of 35 sound sets, each row a name with an icon, and on a tap loads the
 * chosen set into shared static state in Statics and returns to the previous screen. Names and
 * icons sit in two index-aligned lists, and the same row position selects the branch in
 * onListItemClick, so the label list, the icon list and the switch cases must all stay in the same
 * order. Rows 15 to 34 only load when PurchaseActivity.instrumentsNotBlocked is true; otherwise a
 * toast reports the row as locked and the screen stays open. After each tap a full-screen ad is
 * requested unless PurchaseActivity.adsBlocked is set.
 */
package pl.weldevo.bestpianogamesforkids;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Uses ListActivity's built-in ListView, so no content layout is set here; onCreate supplies the
 * rows through setListAdapter and onListItemClick receives the taps.
 */
public class PickAnInstrumentActivity extends ListActivity {

    /**
     * Builds the labels and icons on every creation, including after a configuration change, and
     * binds them to the list; nothing is loaded into Statics until a row is tapped.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Row labels; a label's index is its list position, which onListItemClick also uses to
        // pick the loader, so inserting a name in the middle shifts every later row onto a
        // different sound set.
        final ArrayList<String> values = new ArrayList<String>();
        values.add("Dog");
        values.add("Cat");
        values.add("Agogo");
        values.add("Woodblock");
        values.add("Bells");
        values.add("Xylophone");
        values.add("Fret Noise");
        values.add("MusicBox");
        values.add("Synthesizer");
        values.add("Marimbafon");
        values.add("Burst");
        values.add("Crystal");
        values.add("Tweet");
        values.add("Echo");
        values.add("Fantasia");
        values.add("Rock Guitar");
        values.add("Choir");
        values.add("Vocal");
        values.add("Harp");
        values.add("Heartbeat");
        values.add("Clavecin");
        values.add("5th");
        values.add("Kittens");
        values.add("Laugh");
        values.add("Organ");
        values.add("Pizzicato");
        values.add("Puff Flute");
        values.add("Punch");
        values.add("Pop");
        values.add("Scratch");
        values.add("Water");
        values.add("Synth Hits");
        values.add("Trumpet");
        values.add("Tremolo");
        values.add("Strange Voice");

        // Icon resource ids, one per label and in the same order; getView reads
        // values_img.get(position), so a label added without a matching icon throws
        // IndexOutOfBoundsException as soon as that row is drawn. For example, row 5 is labelled
        // Xylophone and shows R.drawable.vibrafon.
        final ArrayList<Integer> values_img = new ArrayList<Integer>();
        values_img.add(R.drawable.dog1);
        values_img.add(R.drawable.cat1);
        values_img.add(R.drawable.agogo1);
        values_img.add(R.drawable.woodenblock1);
        values_img.add(R.drawable.bells1);
        values_img.add(R.drawable.vibrafon);
        values_img.add(R.drawable.fret_noise);
        values_img.add(R.drawable.musicbox);
        values_img.add(R.drawable.syntezator1);
        values_img.add(R.drawable.marimbafon1);
        values_img.add(R.drawable.burst);
        values_img.add(R.drawable.crystal);
        values_img.add(R.drawable.tweet);
        values_img.add(R.drawable.echo);
        values_img.add(R.drawable.fantasia);
        values_img.add(R.drawable.rock_guitar);
        values_img.add(R.drawable.choir);
        values_img.add(R.drawable.vocal);
        values_img.add(R.drawable.harp);
        values_img.add(R.drawable.heartbeat);
        values_img.add(R.drawable.clavecin);
        values_img.add(R.drawable.fifth);
        values_img.add(R.drawable.kittens);
        values_img.add(R.drawable.laugh);
        values_img.add(R.drawable.organ);
        values_img.add(R.drawable.pizzicato);
        values_img.add(R.drawable.puff_flute);
        values_img.add(R.drawable.punch);
        values_img.add(R.drawable.pyk);
        values_img.add(R.drawable.scratch);
        values_img.add(R.drawable.water);
        values_img.add(R.drawable.synth_hits);
        values_img.add(R.drawable.trumpet);
        values_img.add(R.drawable.tremolo);
        values_img.add(R.drawable.strange_voice);

        // The adapter inflates R.layout.rowlayout for each row and writes the string into the
        // TextView with id R.id.label; the row layout must also contain an ImageView with id
        // R.id.icon for the override below to work.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.rowlayout, R.id.label, values) {
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                // The base adapter either inflates a new row or reuses convertView, and in both
                // cases sets the label text for this position.
                View row = super.getView(position, convertView, parent);
                // The cast assumes R.id.icon is an ImageView; if the id is missing from the row
                // layout, findViewById returns null and the next line throws.
                ImageView icon = (ImageView) row.findViewById(R.id.icon);
                // The icon is set on every call, not only for new rows, because a recycled
                // convertView still shows the image of whatever row it displayed before.
                icon.setImageResource(values_img.get(position));
                return row;
            }
        };

        // Attaching the adapter is what makes the list draw; the anonymous adapter keeps a
        // reference to values_img for later getView calls.
        setListAdapter(adapter);
    }

    /**
     * Position is the tapped row's index, which matches the index in both lists above. Each branch
     * either loads a sound set into Statics and closes the screen, or shows a locked message and
     * stays open.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // When instruments are unlocked, the shared index follows the tapped row before the switch
        // runs. When they are locked, this is skipped, so for a gated row the index keeps its
        // previous value.
        if (PurchaseActivity.instrumentsNotBlocked) {
            Statics.currentInstrumentIndex = position;
        }
        // Case N loads the sound set for row N, stores N in Statics.currentInstrumentIndex and
        // calls onBackPressed to leave the list. Statics receives a value from 0 to 34 that
        // matches the labels, except from the default branch, which stores 5.
        switch (position) {
            case 0:
                // Cases 0 to 14 are open to every user and do not check the purchase flag.
                Statics.LoadDogSounds();
                Statics.currentInstrumentIndex = 0;
                onBackPressed();
                break;

            case 1:
                Statics.LoadCatSounds();
                Statics.currentInstrumentIndex = 1;
                onBackPressed();
                break;

            case 2:
                Statics.LoadAgogoSounds();
                Statics.currentInstrumentIndex = 2;
                onBackPressed();
                break;

            case 3:
                Statics.LoadWoodblockSounds();
                Statics.currentInstrumentIndex = 3;
                onBackPressed();
                break;

            case 4:
                Statics.LoadBellSounds();
                Statics.currentInstrumentIndex = 4;
                onBackPressed();
                break;

            case 5:
                Statics.LoadSounds(); // Xylophone
                Statics.currentInstrumentIndex = 5;
                onBackPressed();
                break;

            case 6:
                Statics.LoadFretSounds();
                Statics.currentInstrumentIndex = 6;
                onBackPressed();
                break;

            case 7:
                Statics.LoadMusicboxSounds();
                Statics.currentInstrumentIndex = 7;
                onBackPressed();
                break;

            case 8:
                Statics.LoadSynthesizerSounds();
                Statics.currentInstrumentIndex = 8;
                onBackPressed();
                break;

            case 9:
                Statics.LoadMbfSounds();
                Statics.currentInstrumentIndex = 9;
                onBackPressed();
                break;

            case 10:
                Statics.LoadBurstSounds();
                Statics.currentInstrumentIndex = 10;
                onBackPressed();
                break;

            case 11:
                Statics.LoadCrystalSounds();
                Statics.currentInstrumentIndex = 11;
                onBackPressed();
                break;

            case 12:
                Statics.LoadTweetSounds();
                Statics.currentInstrumentIndex = 12;
                onBackPressed();
                break;

            case 13:
                Statics.LoadEchoSounds();
                Statics.currentInstrumentIndex = 13;
                onBackPressed();
                break;

            case 14:
                Statics.LoadFantasiaSounds();
                Statics.currentInstrumentIndex = 14;
                onBackPressed();
                break;

            case 15:
                // From this case through case 34 every row is gated on the same flag. If it is
                // false, nothing is loaded, the index is not changed and the activity stays
                // visible so another row can be chosen.
                if (PurchaseActivity.instrumentsNotBlocked) {
                    Statics.LoadAlikSounds();
                    Statics.currentInstrumentIndex = 15;
                    onBackPressed();
                } else {
                    // Shows the R.string.instrument_blocked text for Toast.LENGTH_LONG, built on
                    // the application context rather than on this activity.
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }

                break;

            case 16:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    Statics.LoadVoiceSounds();
                    Statics.currentInstrumentIndex = 16;
                    onBackPressed();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            case 17:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    // The mapping from row to loader depends only on the case number, not on the
                    // label; here the row labelled Vocal calls LoadVocusSounds.
                    Statics.LoadVocusSounds();
                    Statics.currentInstrumentIndex = 17;
                    onBackPressed();

                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            case 18:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    Statics.LoadHarpSounds();
                    Statics.currentInstrumentIndex = 18;
                    onBackPressed();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            case 19:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    Statics.LoadHeartSounds();
                    Statics.currentInstrumentIndex = 19;
                    onBackPressed();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            case 20:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    Statics.LoadClavecinSounds();
                    Statics.currentInstrumentIndex = 20;
                    onBackPressed();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            case 21:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    Statics.LoadFifthSounds();
                    Statics.currentInstrumentIndex = 21;
                    onBackPressed();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            case 22:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    Statics.LoadKotsSounds();
                    Statics.currentInstrumentIndex = 22;
                    onBackPressed();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            case 23:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    Statics.LoadLaughSounds();
                    Statics.currentInstrumentIndex = 23;
                    onBackPressed();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            case 24:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    Statics.LoadOrgSounds();
                    Statics.currentInstrumentIndex = 24;
                    onBackPressed();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            case 25:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    Statics.LoadPizzelSounds();
                    Statics.currentInstrumentIndex = 25;
                    onBackPressed();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            case 26:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    Statics.LoadPuffSounds();
                    Statics.currentInstrumentIndex = 26;
                    onBackPressed();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            case 27:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    Statics.LoadPunchSounds();
                    Statics.currentInstrumentIndex = 27;
                    onBackPressed();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            case 28:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    Statics.LoadPykSounds();
                    Statics.currentInstrumentIndex = 28;
                    onBackPressed();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            case 29:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    Statics.LoadScratchSounds();
                    Statics.currentInstrumentIndex = 29;
                    onBackPressed();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            case 30:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    // The row labelled Water calls LoadStreamSounds; the loader name differs from
                    // the label, and only the position ties them together.
                    Statics.LoadStreamSounds();
                    Statics.currentInstrumentIndex = 30;
                    onBackPressed();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            case 31:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    Statics.LoadHitsSounds();
                    Statics.currentInstrumentIndex = 31;
                    onBackPressed();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            case 32:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    // The row labelled Trumpet calls LoadMuteSounds, again matched by position
                    // alone.
                    Statics.LoadMuteSounds();
                    Statics.currentInstrumentIndex = 32;
                    onBackPressed();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            case 33:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    Statics.LoadTremSounds();
                    Statics.currentInstrumentIndex = 33;
                    onBackPressed();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            case 34:
                if (PurchaseActivity.instrumentsNotBlocked) {
                    Statics.LoadStrangeVoiceSounds();
                    Statics.currentInstrumentIndex = 34;
                    onBackPressed();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.instrument_blocked), Toast.LENGTH_LONG).show();
                }
                break;

            // With 35 rows every tap has a case, so this branch is reached only if a row is added
            // without a matching case. It then loads the set from case 5 and stores index 5, but
            // unlike the cases it does not call onBackPressed, so the screen stays open.
            default:
                Statics.LoadSounds();
                Statics.currentInstrumentIndex = 5; // Xylophone
                break;
        }
        // The ad request runs after every tap, including taps on locked rows and taps whose case
        // has already called onBackPressed, and it receives this activity as its context.
        if(!PurchaseActivity.adsBlocked) {
            LoaderTask.getInstance(this).showFullScreenAd(AdName.FULL);
        }
    }

    /**
     * Only delegates to the default behaviour, which finishes the activity and returns to the
     * previous screen; the switch cases call it to close the list after a successful selection.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

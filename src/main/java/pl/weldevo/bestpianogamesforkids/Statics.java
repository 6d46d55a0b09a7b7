/*
 * Keeps the app's shared audio state in static fields and builds, for the selected instrument, a
 * SoundPool plus a map from keys 0-21 to that pool's sound IDs. currentInstrumentIndex drives two
 * parallel switches: loadPresentSound picks one loader and setInstrumentBitmap picks the matching
 * picture. Each loader reads contextApp and swaps in a fresh pool and map, so contextApp must be
 * set before the first load. playSound plays a key at the music-stream volume, or calls
 * loadPresentSound when the context, the map or the key is missing.
 */
package pl.weldevo.bestpianogamesforkids;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Every member is static, so all callers share one pool, one key map and one instrument choice;
 * the class is used without creating instances.
 */
public class Statics {
    // Keys 0-7: instrument notes, 8-11: good sounds, 12-15: wrong sounds, 16-21: effects
    public static HashMap<Integer, Integer> mapSounds;
    /**
     * Each loader replaces this with a new pool, and loadPresentSound releases the old one before
     * that, so a reference kept from an earlier load points to a released pool.
     */
    public static SoundPool spSoundPool;
    /**
     * Skin choice shared through this class, starting at 1.
     */
    public static int currentSkinIndex = 1;
    /**
     * Selects both the sound set and the picture. Valid values are 0-34, and anything else falls
     * back to the vbf set and the vibrafon image. volatile makes a write from one thread visible
     * to the next read on another. Each switch evaluates it once, so a change during a switch
     * can't mix two cases. It starts at 5, which is the vbf set.
     */
    public static volatile int currentInstrumentIndex = 5;
    /**
     * Resource IDs for the six effect files that every loader puts under keys 16-21 in this order:
     * hit at 16, immerse at 17, resurfacing at 18, then the three sealhit files at 19-21.
     * playSound takes the key, not these IDs.
     */
    public static final int SOUND_HIT = R.raw.hit;
    public static final int SOUND_IMMERSE = R.raw.immerse;
    public static final int SOUND_RESURFACING = R.raw.resurfacing;
    public static final int SOUND_SEAL_HIT = R.raw.sealhit;
    public static final int SOUND_SEAL_HIT_2 = R.raw.sealhit_2;
    public static final int SOUND_SEAL_HIT_3 = R.raw.sealhit_3;
    /**
     * Raw IDs of the eight mbf files, which LoadMbfSounds places under keys 0-7. DO_1 is file _0
     * and DO_2 is file _7, so SOUND_MBF_FA is the file behind key 3 for that set.
     */
    public static final int SOUND_MBF_DO_1 = R.raw.mbf_0;
    public static final int SOUND_MBF_RE = R.raw.mbf_1;
    public static final int SOUND_MBF_MI = R.raw.mbf_2;
    public static final int SOUND_MBF_FA = R.raw.mbf_3;
    public static final int SOUND_MBF_SO = R.raw.mbf_4;
    public static final int SOUND_MBF_LA = R.raw.mbf_5;
    public static final int SOUND_MBF_SI = R.raw.mbf_6;
    public static final int SOUND_MBF_DO_2 = R.raw.mbf_7;
    /**
     * Raw IDs of the vbf files that LoadSounds loads under keys 0-7, in suffix order; for example,
     * SOUND_VBF_SO is vbf_4 at key 4.
     */
    public static final int SOUND_VBF_DO_1 = R.raw.vbf_0;
    public static final int SOUND_VBF_RE = R.raw.vbf_1;
    public static final int SOUND_VBF_MI = R.raw.vbf_2;
    public static final int SOUND_VBF_FA = R.raw.vbf_3;
    public static final int SOUND_VBF_SO = R.raw.vbf_4;
    public static final int SOUND_VBF_LA = R.raw.vbf_5;
    public static final int SOUND_VBF_SI = R.raw.vbf_6;
    public static final int SOUND_VBF_DO_2 = R.raw.vbf_7;
    /**
     * The four good files that fill keys 8-11 in every loader, _0 at key 8 through _3 at key 11,
     * so these sounds stay the same whatever instrument is chosen.
     */
    public static final int SOUND_GOOD_0 = R.raw.good_0;
    public static final int SOUND_GOOD_1 = R.raw.good_1;
    public static final int SOUND_GOOD_2 = R.raw.good_2;
    public static final int SOUND_GOOD_3 = R.raw.good_3;
    /**
     * The four wrong files that fill keys 12-15 in every loader, _0 at key 12 through _3 at key
     * 15.
     */
    public static final int SOUND_WRONG_0 = R.raw.wrong_0;
    public static final int SOUND_WRONG_1 = R.raw.wrong_1;
    public static final int SOUND_WRONG_2 = R.raw.wrong_2;
    public static final int SOUND_WRONG_3 = R.raw.wrong_3;
    /**
     * Dog files for LoadDogSounds keys 0-7; SOUND_DOG_DO_1 is dog_0 at key 0 and SOUND_DOG_DO_2 is
     * dog_7 at key 7.
     */
    public static final int SOUND_DOG_DO_1 = R.raw.dog_0;
    public static final int SOUND_DOG_RE = R.raw.dog_1;
    public static final int SOUND_DOG_MI = R.raw.dog_2;
    public static final int SOUND_DOG_FA = R.raw.dog_3;
    public static final int SOUND_DOG_SO = R.raw.dog_4;
    public static final int SOUND_DOG_LA = R.raw.dog_5;
    public static final int SOUND_DOG_SI = R.raw.dog_6;
    public static final int SOUND_DOG_DO_2 = R.raw.dog_7;
    /**
     * Agogo files for LoadAgogoSounds keys 0-7, named from DO_1 (agogo_0) to DO_2 (agogo_7), so
     * SOUND_AGOGO_MI is key 2.
     */
    public static final int SOUND_AGOGO_DO_1 = R.raw.agogo_0;
    public static final int SOUND_AGOGO_RE = R.raw.agogo_1;
    public static final int SOUND_AGOGO_MI = R.raw.agogo_2;
    public static final int SOUND_AGOGO_FA = R.raw.agogo_3;
    public static final int SOUND_AGOGO_SO = R.raw.agogo_4;
    public static final int SOUND_AGOGO_LA = R.raw.agogo_5;
    public static final int SOUND_AGOGO_SI = R.raw.agogo_6;
    public static final int SOUND_AGOGO_DO_2 = R.raw.agogo_7;
    /**
     * Alik files for LoadAlikSounds keys 0-7; the note names follow the suffix, so SOUND_ALIK_LA
     * is alik_5 at key 5.
     */
    public static final int SOUND_ALIK_DO_1 = R.raw.alik_0;
    public static final int SOUND_ALIK_RE = R.raw.alik_1;
    public static final int SOUND_ALIK_MI = R.raw.alik_2;
    public static final int SOUND_ALIK_FA = R.raw.alik_3;
    public static final int SOUND_ALIK_SO = R.raw.alik_4;
    public static final int SOUND_ALIK_LA = R.raw.alik_5;
    public static final int SOUND_ALIK_SI = R.raw.alik_6;
    public static final int SOUND_ALIK_DO_2 = R.raw.alik_7;
    /**
     * Burst files for LoadBurstSounds keys 0-7; SOUND_BURST_RE is burst_1 at key 1.
     */
    public static final int SOUND_BURST_DO_1 = R.raw.burst_0;
    public static final int SOUND_BURST_RE = R.raw.burst_1;
    public static final int SOUND_BURST_MI = R.raw.burst_2;
    public static final int SOUND_BURST_FA = R.raw.burst_3;
    public static final int SOUND_BURST_SO = R.raw.burst_4;
    public static final int SOUND_BURST_LA = R.raw.burst_5;
    public static final int SOUND_BURST_SI = R.raw.burst_6;
    public static final int SOUND_BURST_DO_2 = R.raw.burst_7;
    /**
     * Cat files for LoadCatSounds keys 0-7; SOUND_CAT_SI is cat_6 at key 6.
     */
    public static final int SOUND_CAT_DO_1 = R.raw.cat_0;
    public static final int SOUND_CAT_RE = R.raw.cat_1;
    public static final int SOUND_CAT_MI = R.raw.cat_2;
    public static final int SOUND_CAT_FA = R.raw.cat_3;
    public static final int SOUND_CAT_SO = R.raw.cat_4;
    public static final int SOUND_CAT_LA = R.raw.cat_5;
    public static final int SOUND_CAT_SI = R.raw.cat_6;
    public static final int SOUND_CAT_DO_2 = R.raw.cat_7;
    /**
     * Bells files for LoadBellSounds keys 0-7; SOUND_BELLS_FA is bells_3 at key 3.
     */
    public static final int SOUND_BELLS_DO_1 = R.raw.bells_0;
    public static final int SOUND_BELLS_RE = R.raw.bells_1;
    public static final int SOUND_BELLS_MI = R.raw.bells_2;
    public static final int SOUND_BELLS_FA = R.raw.bells_3;
    public static final int SOUND_BELLS_SO = R.raw.bells_4;
    public static final int SOUND_BELLS_LA = R.raw.bells_5;
    public static final int SOUND_BELLS_SI = R.raw.bells_6;
    public static final int SOUND_BELLS_DO_2 = R.raw.bells_7;
    /**
     * Musicbox files for LoadMusicboxSounds keys 0-7; SOUND_MUSICBOX_SO is musicbox_4 at key 4.
     */
    public static final int SOUND_MUSICBOX_DO_1 = R.raw.musicbox_0;
    public static final int SOUND_MUSICBOX_RE = R.raw.musicbox_1;
    public static final int SOUND_MUSICBOX_MI = R.raw.musicbox_2;
    public static final int SOUND_MUSICBOX_FA = R.raw.musicbox_3;
    public static final int SOUND_MUSICBOX_SO = R.raw.musicbox_4;
    public static final int SOUND_MUSICBOX_LA = R.raw.musicbox_5;
    public static final int SOUND_MUSICBOX_SI = R.raw.musicbox_6;
    public static final int SOUND_MUSICBOX_DO_2 = R.raw.musicbox_7;
    /**
     * Fret files for LoadFretSounds keys 0-7; SOUND_FRET_DO_2 is fret_7 at key 7.
     */
    public static final int SOUND_FRET_DO_1 = R.raw.fret_0;
    public static final int SOUND_FRET_RE = R.raw.fret_1;
    public static final int SOUND_FRET_MI = R.raw.fret_2;
    public static final int SOUND_FRET_FA = R.raw.fret_3;
    public static final int SOUND_FRET_SO = R.raw.fret_4;
    public static final int SOUND_FRET_LA = R.raw.fret_5;
    public static final int SOUND_FRET_SI = R.raw.fret_6;
    public static final int SOUND_FRET_DO_2 = R.raw.fret_7;
    /**
     * Synt files for LoadSynthesizerSounds keys 0-7; SOUND_SYNT_MI is synt_2 at key 2.
     */
    public static final int SOUND_SYNT_DO_1 = R.raw.synt_0;
    public static final int SOUND_SYNT_RE = R.raw.synt_1;
    public static final int SOUND_SYNT_MI = R.raw.synt_2;
    public static final int SOUND_SYNT_FA = R.raw.synt_3;
    public static final int SOUND_SYNT_SO = R.raw.synt_4;
    public static final int SOUND_SYNT_LA = R.raw.synt_5;
    public static final int SOUND_SYNT_SI = R.raw.synt_6;
    public static final int SOUND_SYNT_DO_2 = R.raw.synt_7;
    /**
     * Clavecin files for LoadClavecinSounds keys 0-7; SOUND_CLAVECIN_LA is clavecin_5 at key 5.
     */
    public static final int SOUND_CLAVECIN_DO_1 = R.raw.clavecin_0;
    public static final int SOUND_CLAVECIN_RE = R.raw.clavecin_1;
    public static final int SOUND_CLAVECIN_MI = R.raw.clavecin_2;
    public static final int SOUND_CLAVECIN_FA = R.raw.clavecin_3;
    public static final int SOUND_CLAVECIN_SO = R.raw.clavecin_4;
    public static final int SOUND_CLAVECIN_LA = R.raw.clavecin_5;
    public static final int SOUND_CLAVECIN_SI = R.raw.clavecin_6;
    public static final int SOUND_CLAVECIN_DO_2 = R.raw.clavecin_7;
    /**
     * Crystal files for LoadCrystalSounds keys 0-7; SOUND_CRYSTAL_RE is crystal_1 at key 1.
     */
    public static final int SOUND_CRYSTAL_DO_1 = R.raw.crystal_0;
    public static final int SOUND_CRYSTAL_RE = R.raw.crystal_1;
    public static final int SOUND_CRYSTAL_MI = R.raw.crystal_2;
    public static final int SOUND_CRYSTAL_FA = R.raw.crystal_3;
    public static final int SOUND_CRYSTAL_SO = R.raw.crystal_4;
    public static final int SOUND_CRYSTAL_LA = R.raw.crystal_5;
    public static final int SOUND_CRYSTAL_SI = R.raw.crystal_6;
    public static final int SOUND_CRYSTAL_DO_2 = R.raw.crystal_7;
    /**
     * Echo files for LoadEchoSounds keys 0-7; SOUND_ECHO_SI is echo_6 at key 6.
     */
    public static final int SOUND_ECHO_DO_1 = R.raw.echo_0;
    public static final int SOUND_ECHO_RE = R.raw.echo_1;
    public static final int SOUND_ECHO_MI = R.raw.echo_2;
    public static final int SOUND_ECHO_FA = R.raw.echo_3;
    public static final int SOUND_ECHO_SO = R.raw.echo_4;
    public static final int SOUND_ECHO_LA = R.raw.echo_5;
    public static final int SOUND_ECHO_SI = R.raw.echo_6;
    public static final int SOUND_ECHO_DO_2 = R.raw.echo_7;
    /**
     * Fantasia files for LoadFantasiaSounds keys 0-7; SOUND_FANTASIA_FA is fantasia_3 at key 3.
     */
    public static final int SOUND_FANTASIA_DO_1 = R.raw.fantasia_0;
    public static final int SOUND_FANTASIA_RE = R.raw.fantasia_1;
    public static final int SOUND_FANTASIA_MI = R.raw.fantasia_2;
    public static final int SOUND_FANTASIA_FA = R.raw.fantasia_3;
    public static final int SOUND_FANTASIA_SO = R.raw.fantasia_4;
    public static final int SOUND_FANTASIA_LA = R.raw.fantasia_5;
    public static final int SOUND_FANTASIA_SI = R.raw.fantasia_6;
    public static final int SOUND_FANTASIA_DO_2 = R.raw.fantasia_7;
    /**
     * Mute files for LoadMuteSounds keys 0-7; SOUND_MUTE_SO is mute_4 at key 4.
     */
    public static final int SOUND_MUTE_DO_1 = R.raw.mute_0;
    public static final int SOUND_MUTE_RE = R.raw.mute_1;
    public static final int SOUND_MUTE_MI = R.raw.mute_2;
    public static final int SOUND_MUTE_FA = R.raw.mute_3;
    public static final int SOUND_MUTE_SO = R.raw.mute_4;
    public static final int SOUND_MUTE_LA = R.raw.mute_5;
    public static final int SOUND_MUTE_SI = R.raw.mute_6;
    public static final int SOUND_MUTE_DO_2 = R.raw.mute_7;
    /**
     * Heart files for LoadHeartSounds keys 0-7; SOUND_HEART_DO_1 is heart_0 at key 0.
     */
    public static final int SOUND_HEART_DO_1 = R.raw.heart_0;
    public static final int SOUND_HEART_RE = R.raw.heart_1;
    public static final int SOUND_HEART_MI = R.raw.heart_2;
    public static final int SOUND_HEART_FA = R.raw.heart_3;
    public static final int SOUND_HEART_SO = R.raw.heart_4;
    public static final int SOUND_HEART_LA = R.raw.heart_5;
    public static final int SOUND_HEART_SI = R.raw.heart_6;
    public static final int SOUND_HEART_DO_2 = R.raw.heart_7;
    /**
     * Harp files for LoadHarpSounds keys 0-7; SOUND_HARP_MI is harp_2 at key 2.
     */
    public static final int SOUND_HARP_DO_1 = R.raw.harp_0;
    public static final int SOUND_HARP_RE = R.raw.harp_1;
    public static final int SOUND_HARP_MI = R.raw.harp_2;
    public static final int SOUND_HARP_FA = R.raw.harp_3;
    public static final int SOUND_HARP_SO = R.raw.harp_4;
    public static final int SOUND_HARP_LA = R.raw.harp_5;
    public static final int SOUND_HARP_SI = R.raw.harp_6;
    public static final int SOUND_HARP_DO_2 = R.raw.harp_7;
    /**
     * Hits files for LoadHitsSounds keys 0-7; SOUND_HITS_LA is hits_5 at key 5.
     */
    public static final int SOUND_HITS_DO_1 = R.raw.hits_0;
    public static final int SOUND_HITS_RE = R.raw.hits_1;
    public static final int SOUND_HITS_MI = R.raw.hits_2;
    public static final int SOUND_HITS_FA = R.raw.hits_3;
    public static final int SOUND_HITS_SO = R.raw.hits_4;
    public static final int SOUND_HITS_LA = R.raw.hits_5;
    public static final int SOUND_HITS_SI = R.raw.hits_6;
    public static final int SOUND_HITS_DO_2 = R.raw.hits_7;
    /**
     * Kots files for LoadKotsSounds keys 0-7; SOUND_KOTS_RE is kots_1 at key 1.
     */
    public static final int SOUND_KOTS_DO_1 = R.raw.kots_0;
    public static final int SOUND_KOTS_RE = R.raw.kots_1;
    public static final int SOUND_KOTS_MI = R.raw.kots_2;
    public static final int SOUND_KOTS_FA = R.raw.kots_3;
    public static final int SOUND_KOTS_SO = R.raw.kots_4;
    public static final int SOUND_KOTS_LA = R.raw.kots_5;
    public static final int SOUND_KOTS_SI = R.raw.kots_6;
    public static final int SOUND_KOTS_DO_2 = R.raw.kots_7;
    /**
     * Laugh files for LoadLaughSounds keys 0-7; SOUND_LAUGH_SI is laugh_6 at key 6.
     */
    public static final int SOUND_LAUGH_DO_1 = R.raw.laugh_0;
    public static final int SOUND_LAUGH_RE = R.raw.laugh_1;
    public static final int SOUND_LAUGH_MI = R.raw.laugh_2;
    public static final int SOUND_LAUGH_FA = R.raw.laugh_3;
    public static final int SOUND_LAUGH_SO = R.raw.laugh_4;
    public static final int SOUND_LAUGH_LA = R.raw.laugh_5;
    public static final int SOUND_LAUGH_SI = R.raw.laugh_6;
    public static final int SOUND_LAUGH_DO_2 = R.raw.laugh_7;
    /**
     * Fifth files for LoadFifthSounds keys 0-7; SOUND_FIFTH_FA is fifth_3 at key 3.
     */
    public static final int SOUND_FIFTH_DO_1 = R.raw.fifth_0;
    public static final int SOUND_FIFTH_RE = R.raw.fifth_1;
    public static final int SOUND_FIFTH_MI = R.raw.fifth_2;
    public static final int SOUND_FIFTH_FA = R.raw.fifth_3;
    public static final int SOUND_FIFTH_SO = R.raw.fifth_4;
    public static final int SOUND_FIFTH_LA = R.raw.fifth_5;
    public static final int SOUND_FIFTH_SI = R.raw.fifth_6;
    public static final int SOUND_FIFTH_DO_2 = R.raw.fifth_7;
    /**
     * Org files for LoadOrgSounds keys 0-7; SOUND_ORG_SO is org_4 at key 4.
     */
    public static final int SOUND_ORG_DO_1 = R.raw.org_0;
    public static final int SOUND_ORG_RE = R.raw.org_1;
    public static final int SOUND_ORG_MI = R.raw.org_2;
    public static final int SOUND_ORG_FA = R.raw.org_3;
    public static final int SOUND_ORG_SO = R.raw.org_4;
    public static final int SOUND_ORG_LA = R.raw.org_5;
    public static final int SOUND_ORG_SI = R.raw.org_6;
    public static final int SOUND_ORG_DO_2 = R.raw.org_7;
    /**
     * Pizzel files for LoadPizzelSounds keys 0-7; SOUND_PIZZEL_DO_2 is pizzel_7 at key 7.
     */
    public static final int SOUND_PIZZEL_DO_1 = R.raw.pizzel_0;
    public static final int SOUND_PIZZEL_RE = R.raw.pizzel_1;
    public static final int SOUND_PIZZEL_MI = R.raw.pizzel_2;
    public static final int SOUND_PIZZEL_FA = R.raw.pizzel_3;
    public static final int SOUND_PIZZEL_SO = R.raw.pizzel_4;
    public static final int SOUND_PIZZEL_LA = R.raw.pizzel_5;
    public static final int SOUND_PIZZEL_SI = R.raw.pizzel_6;
    public static final int SOUND_PIZZEL_DO_2 = R.raw.pizzel_7;
    /**
     * Puff files for LoadPuffSounds keys 0-7; SOUND_PUFF_MI is puff_2 at key 2.
     */
    public static final int SOUND_PUFF_DO_1 = R.raw.puff_0;
    public static final int SOUND_PUFF_RE = R.raw.puff_1;
    public static final int SOUND_PUFF_MI = R.raw.puff_2;
    public static final int SOUND_PUFF_FA = R.raw.puff_3;
    public static final int SOUND_PUFF_SO = R.raw.puff_4;
    public static final int SOUND_PUFF_LA = R.raw.puff_5;
    public static final int SOUND_PUFF_SI = R.raw.puff_6;
    public static final int SOUND_PUFF_DO_2 = R.raw.puff_7;
    /**
     * Punch files for LoadPunchSounds keys 0-7; SOUND_PUNCH_LA is punch_5 at key 5.
     */
    public static final int SOUND_PUNCH_DO_1 = R.raw.punch_0;
    public static final int SOUND_PUNCH_RE = R.raw.punch_1;
    public static final int SOUND_PUNCH_MI = R.raw.punch_2;
    public static final int SOUND_PUNCH_FA = R.raw.punch_3;
    public static final int SOUND_PUNCH_SO = R.raw.punch_4;
    public static final int SOUND_PUNCH_LA = R.raw.punch_5;
    public static final int SOUND_PUNCH_SI = R.raw.punch_6;
    public static final int SOUND_PUNCH_DO_2 = R.raw.punch_7;
    /**
     * Pyk files for LoadPykSounds keys 0-7; SOUND_PYK_RE is pyk_1 at key 1.
     */
    public static final int SOUND_PYK_DO_1 = R.raw.pyk_0;
    public static final int SOUND_PYK_RE = R.raw.pyk_1;
    public static final int SOUND_PYK_MI = R.raw.pyk_2;
    public static final int SOUND_PYK_FA = R.raw.pyk_3;
    public static final int SOUND_PYK_SO = R.raw.pyk_4;
    public static final int SOUND_PYK_LA = R.raw.pyk_5;
    public static final int SOUND_PYK_SI = R.raw.pyk_6;
    public static final int SOUND_PYK_DO_2 = R.raw.pyk_7;
    /**
     * Scratch files for LoadScratchSounds keys 0-7; SOUND_SCRATCH_SI is scratch_6 at key 6.
     */
    public static final int SOUND_SCRATCH_DO_1 = R.raw.scratch_0;
    public static final int SOUND_SCRATCH_RE = R.raw.scratch_1;
    public static final int SOUND_SCRATCH_MI = R.raw.scratch_2;
    public static final int SOUND_SCRATCH_FA = R.raw.scratch_3;
    public static final int SOUND_SCRATCH_SO = R.raw.scratch_4;
    public static final int SOUND_SCRATCH_LA = R.raw.scratch_5;
    public static final int SOUND_SCRATCH_SI = R.raw.scratch_6;
    public static final int SOUND_SCRATCH_DO_2 = R.raw.scratch_7;
    /**
     * Strangevoice files for LoadStrangeVoiceSounds keys 0-7; SOUND_STRANGEVOICE_FA is
     * strangevoice_3 at key 3.
     */
    public static final int SOUND_STRANGEVOICE_DO_1 = R.raw.strangevoice_0;
    public static final int SOUND_STRANGEVOICE_RE = R.raw.strangevoice_1;
    public static final int SOUND_STRANGEVOICE_MI = R.raw.strangevoice_2;
    public static final int SOUND_STRANGEVOICE_FA = R.raw.strangevoice_3;
    public static final int SOUND_STRANGEVOICE_SO = R.raw.strangevoice_4;
    public static final int SOUND_STRANGEVOICE_LA = R.raw.strangevoice_5;
    public static final int SOUND_STRANGEVOICE_SI = R.raw.strangevoice_6;
    public static final int SOUND_STRANGEVOICE_DO_2 = R.raw.strangevoice_7;
    /**
     * Stream files for LoadStreamSounds keys 0-7; SOUND_STREAM_SO is stream_4 at key 4.
     */
    public static final int SOUND_STREAM_DO_1 = R.raw.stream_0;
    public static final int SOUND_STREAM_RE = R.raw.stream_1;
    public static final int SOUND_STREAM_MI = R.raw.stream_2;
    public static final int SOUND_STREAM_FA = R.raw.stream_3;
    public static final int SOUND_STREAM_SO = R.raw.stream_4;
    public static final int SOUND_STREAM_LA = R.raw.stream_5;
    public static final int SOUND_STREAM_SI = R.raw.stream_6;
    public static final int SOUND_STREAM_DO_2 = R.raw.stream_7;
    /**
     * Trem files for LoadTremSounds keys 0-7; SOUND_TREM_DO_1 is trem_0 at key 0.
     */
    public static final int SOUND_TREM_DO_1 = R.raw.trem_0;
    public static final int SOUND_TREM_RE = R.raw.trem_1;
    public static final int SOUND_TREM_MI = R.raw.trem_2;
    public static final int SOUND_TREM_FA = R.raw.trem_3;
    public static final int SOUND_TREM_SO = R.raw.trem_4;
    public static final int SOUND_TREM_LA = R.raw.trem_5;
    public static final int SOUND_TREM_SI = R.raw.trem_6;
    public static final int SOUND_TREM_DO_2 = R.raw.trem_7;
    /**
     * Tweet files for LoadTweetSounds keys 0-7; SOUND_TWEET_MI is tweet_2 at key 2.
     */
    public static final int SOUND_TWEET_DO_1 = R.raw.tweet_0;
    public static final int SOUND_TWEET_RE = R.raw.tweet_1;
    public static final int SOUND_TWEET_MI = R.raw.tweet_2;
    public static final int SOUND_TWEET_FA = R.raw.tweet_3;
    public static final int SOUND_TWEET_SO = R.raw.tweet_4;
    public static final int SOUND_TWEET_LA = R.raw.tweet_5;
    public static final int SOUND_TWEET_SI = R.raw.tweet_6;
    public static final int SOUND_TWEET_DO_2 = R.raw.tweet_7;
    /**
     * Vocus files for LoadVocusSounds keys 0-7; SOUND_VOCUS_LA is vocus_5 at key 5.
     */
    public static final int SOUND_VOCUS_DO_1 = R.raw.vocus_0;
    public static final int SOUND_VOCUS_RE = R.raw.vocus_1;
    public static final int SOUND_VOCUS_MI = R.raw.vocus_2;
    public static final int SOUND_VOCUS_FA = R.raw.vocus_3;
    public static final int SOUND_VOCUS_SO = R.raw.vocus_4;
    public static final int SOUND_VOCUS_LA = R.raw.vocus_5;
    public static final int SOUND_VOCUS_SI = R.raw.vocus_6;
    public static final int SOUND_VOCUS_DO_2 = R.raw.vocus_7;
    /**
     * Voice files for LoadVoiceSounds keys 0-7; SOUND_VOICE_RE is voice_1 at key 1.
     */
    public static final int SOUND_VOICE_DO_1 = R.raw.voice_0;
    public static final int SOUND_VOICE_RE = R.raw.voice_1;
    public static final int SOUND_VOICE_MI = R.raw.voice_2;
    public static final int SOUND_VOICE_FA = R.raw.voice_3;
    public static final int SOUND_VOICE_SO = R.raw.voice_4;
    public static final int SOUND_VOICE_LA = R.raw.voice_5;
    public static final int SOUND_VOICE_SI = R.raw.voice_6;
    public static final int SOUND_VOICE_DO_2 = R.raw.voice_7;
    /**
     * Woodblock files for LoadWoodblockSounds keys 0-7; SOUND_WOODBLOCK_SI is woodblock_6 at key
     * 6.
     */
    public static final int SOUND_WOODBLOCK_DO_1 = R.raw.woodblock_0;
    public static final int SOUND_WOODBLOCK_RE = R.raw.woodblock_1;
    public static final int SOUND_WOODBLOCK_MI = R.raw.woodblock_2;
    public static final int SOUND_WOODBLOCK_FA = R.raw.woodblock_3;
    public static final int SOUND_WOODBLOCK_SO = R.raw.woodblock_4;
    public static final int SOUND_WOODBLOCK_LA = R.raw.woodblock_5;
    public static final int SOUND_WOODBLOCK_SI = R.raw.woodblock_6;
    public static final int SOUND_WOODBLOCK_DO_2 = R.raw.woodblock_7;
    /**
     * Application context that the loaders pass to SoundPool.load. It has to be assigned before
     * LoadSounds or any other loader runs, including the loader that playSound triggers through
     * loadPresentSound. playSound's own context argument is used only for the volume lookup.
     */
    public static Context contextApp;

    /**
     * soundID is a mapSounds key (0-21), not a raw resource ID. When the sound can play, it plays
     * once at the current media volume. When it cannot, nothing plays on this call and the pool is
     * rebuilt for the current instrument instead.
     */
    static void playSound(Context context, int soundID) {
        // All three checks guard the play path. The get call also filters keys, so key 22, a
        // negative key or an R.raw ID finds no entry and takes the reload branch. Before any
        // loader has run, mapSounds is null, so the first call loads the set and plays nothing.
        if(context != null && mapSounds != null && mapSounds.get(soundID) != null) {
            float volume;
            // The volume follows the device's music-stream setting on each call, so a change to
            // the system volume takes effect on the next note without reloading.
            AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // getStreamVolume and getStreamMaxVolume return ints; storing them in floats makes the
            // division below fractional, where an int division such as 7 / 15 would give 0 and a
            // silent note.
            float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Ratio from 0.0 to 1.0: current 7 of max 15 gives about 0.467, and current 15 of 15
            // gives 1.0.
            volume = streamVolumeCurrent / streamVolumeMax;
            // Same volume for left and right, priority 1, loop 0 for a single play and rate 1f for
            // normal pitch. The returned stream ID is not kept, so nothing here can stop or adjust
            // the sound once it starts.
            spSoundPool.play(mapSounds.get(soundID), volume, volume, 1, 0, 1f);
        }
        else
            loadPresentSound();
    }


    /**
     * Loads the vbf note files. loadPresentSound uses this set for index 5 and for any index
     * outside 0-34. The annotation silences the lint advice to use SparseArray for Integer keys.
     * Each loader below carries the same annotation.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadSounds(){
        // One stream at most: starting a new sound while another still plays makes the pool stop
        // the playing one, since every play uses priority 1, so quick key presses cut each other
        // off instead of layering. STREAM_MUSIC matches the stream whose volume playSound reads.
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        // A new map rather than a cleared one: its values are sound IDs from this pool only, and
        // IDs from the previous pool would not resolve here.
        mapSounds = new HashMap<Integer, Integer>();
        // load returns a sound ID at once while decoding continues in the background, so a play on
        // this ID before decoding ends may give no sound. Keys 0-7 follow the file suffix: key 0
        // is vbf_0 and key 7 is vbf_7.
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.vbf_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.vbf_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.vbf_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.vbf_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.vbf_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.vbf_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.vbf_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.vbf_7, 1));

        // Keys 8-15 hold the good and wrong files; every loader puts the same eight files here, so
        // these sounds do not change with the instrument.
        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        // Keys 16-21 end the layout; a playSound call with key 22 or above finds no entry and
        // reloads instead of playing.
        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 0: loadPresentSound calls this when currentInstrumentIndex is 0, and
     * setInstrumentBitmap shows dog1 for the same index, so playSound with key 2 then plays dog_2.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadDogSounds(){
        // Call through loadPresentSound, which releases the old pool first; this method itself
        // only overwrites the spSoundPool reference.
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.dog_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.dog_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.dog_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.dog_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.dog_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.dog_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.dog_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.dog_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 2, paired with the agogo1 picture; with this set loaded, key 5 plays agogo_5.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadAgogoSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.agogo_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.agogo_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.agogo_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.agogo_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.agogo_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.agogo_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.agogo_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.agogo_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 3, paired with the woodenblock1 picture; key 0 plays woodblock_0 and key 7
     * plays woodblock_7.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadWoodblockSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.woodblock_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.woodblock_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.woodblock_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.woodblock_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.woodblock_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.woodblock_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.woodblock_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.woodblock_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 7, paired with the musicbox picture; key 4 plays musicbox_4.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadMusicboxSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.musicbox_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.musicbox_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.musicbox_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.musicbox_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.musicbox_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.musicbox_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.musicbox_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.musicbox_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 1, paired with the cat1 picture; key 6 plays cat_6.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadCatSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.cat_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.cat_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.cat_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.cat_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.cat_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.cat_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.cat_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.cat_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 4, paired with the bells1 picture; key 1 plays bells_1.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadBellSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.bells_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.bells_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.bells_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.bells_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.bells_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.bells_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.bells_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.bells_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 9, whose picture is marimbafon1 rather than anything named mbf; key 3 plays
     * mbf_3.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadMbfSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.mbf_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.mbf_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.mbf_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.mbf_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.mbf_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.mbf_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.mbf_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.mbf_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 6, paired with the fret_noise picture; key 2 plays fret_2.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadFretSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.fret_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.fret_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.fret_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.fret_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.fret_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.fret_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.fret_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.fret_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 8, paired with the syntezator1 picture; key 7 plays synt_7.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadSynthesizerSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.synt_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.synt_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.synt_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.synt_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.synt_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.synt_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.synt_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.synt_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 15, whose picture is rock_guitar; the file names and the image name differ, so
     * the pairing rests only on both switches using index 15. Key 4 plays alik_4.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadAlikSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.alik_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.alik_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.alik_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.alik_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.alik_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.alik_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.alik_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.alik_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 10, paired with the burst picture; key 5 plays burst_5.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadBurstSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.burst_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.burst_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.burst_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.burst_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.burst_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.burst_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.burst_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.burst_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 20, paired with the clavecin picture; key 0 plays clavecin_0.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadClavecinSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.clavecin_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.clavecin_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.clavecin_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.clavecin_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.clavecin_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.clavecin_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.clavecin_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.clavecin_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 11, paired with the crystal picture; key 6 plays crystal_6.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadCrystalSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.crystal_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.crystal_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.crystal_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.crystal_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.crystal_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.crystal_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.crystal_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.crystal_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 13, paired with the echo picture; key 3 plays echo_3.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadEchoSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.echo_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.echo_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.echo_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.echo_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.echo_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.echo_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.echo_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.echo_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 14, paired with the fantasia picture; key 1 plays fantasia_1.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadFantasiaSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.fantasia_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.fantasia_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.fantasia_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.fantasia_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.fantasia_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.fantasia_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.fantasia_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.fantasia_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 32, whose picture is trumpet rather than anything named mute; key 2 plays
     * mute_2.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadMuteSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.mute_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.mute_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.mute_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.mute_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.mute_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.mute_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.mute_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.mute_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 18, paired with the harp picture; key 7 plays harp_7.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadHarpSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.harp_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.harp_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.harp_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.harp_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.harp_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.harp_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.harp_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.harp_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 19, paired with the heartbeat picture; key 4 plays heart_4.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadHeartSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.heart_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.heart_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.heart_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.heart_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.heart_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.heart_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.heart_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.heart_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 31, paired with the synth_hits picture; key 5 plays hits_5.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadHitsSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.hits_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.hits_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.hits_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.hits_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.hits_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.hits_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.hits_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.hits_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 22, whose picture is kittens; key 0 plays kots_0.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadKotsSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.kots_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.kots_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.kots_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.kots_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.kots_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.kots_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.kots_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.kots_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 23, paired with the laugh picture; key 6 plays laugh_6.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadLaughSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.laugh_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.laugh_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.laugh_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.laugh_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.laugh_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.laugh_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.laugh_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.laugh_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 21, paired with the fifth picture; key 3 plays fifth_3.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadFifthSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.fifth_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.fifth_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.fifth_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.fifth_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.fifth_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.fifth_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.fifth_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.fifth_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 24, paired with the organ picture; key 1 plays org_1.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadOrgSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.org_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.org_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.org_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.org_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.org_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.org_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.org_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.org_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 25, paired with the pizzicato picture; key 2 plays pizzel_2.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadPizzelSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.pizzel_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.pizzel_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.pizzel_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.pizzel_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.pizzel_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.pizzel_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.pizzel_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.pizzel_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 26, paired with the puff_flute picture; key 7 plays puff_7.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadPuffSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.puff_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.puff_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.puff_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.puff_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.puff_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.puff_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.puff_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.puff_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 27, paired with the punch picture; key 4 plays punch_4.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadPunchSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.punch_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.punch_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.punch_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.punch_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.punch_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.punch_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.punch_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.punch_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 28, paired with the pyk picture; key 5 plays pyk_5.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadPykSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.pyk_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.pyk_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.pyk_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.pyk_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.pyk_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.pyk_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.pyk_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.pyk_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 29, paired with the scratch picture; key 0 plays scratch_0.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadScratchSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.scratch_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.scratch_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.scratch_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.scratch_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.scratch_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.scratch_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.scratch_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.scratch_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Sound set for index 34, which shows the strange_voice image. The strangevoice files fill
     * keys 0-7, and keys 8-21 are laid out as in LoadSounds.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadStrangeVoiceSounds(){
        // Index 34 is the last case in both switches; an index of 35 goes to the default branch
        // and loads the vbf set instead of this one.
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.strangevoice_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.strangevoice_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.strangevoice_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.strangevoice_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.strangevoice_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.strangevoice_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.strangevoice_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.strangevoice_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 30, whose picture is water rather than anything named stream; key 6 plays
     * stream_6.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadStreamSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.stream_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.stream_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.stream_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.stream_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.stream_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.stream_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.stream_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.stream_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 33, paired with the tremolo picture; key 3 plays trem_3.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadTremSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.trem_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.trem_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.trem_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.trem_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.trem_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.trem_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.trem_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.trem_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 12, paired with the tweet picture; key 1 plays tweet_1.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadTweetSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.tweet_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.tweet_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.tweet_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.tweet_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.tweet_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.tweet_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.tweet_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.tweet_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Sound set for index 17, which shows the vocal image. The vocus files fill keys 0-7,
     * and keys 8-21 are laid out as in LoadSounds.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadVocusSounds(){
        // Index 17 sits between voice at 16 and harp at 18 in both switches; key 2 plays vocus_2
        // once this set has finished loading.
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.vocus_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.vocus_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.vocus_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.vocus_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.vocus_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.vocus_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.vocus_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.vocus_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Set for index 16, whose picture is choir; this set and the vocus set at index 17 are
     * separate loaders with separate files. Key 7 plays voice_7.
     */
    @SuppressLint("UseSparseArrays")
    public static void LoadVoiceSounds(){
        spSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        mapSounds = new HashMap<Integer, Integer>();
        mapSounds.put(0, spSoundPool.load(contextApp, R.raw.voice_0, 1));
        mapSounds.put(1, spSoundPool.load(contextApp, R.raw.voice_1, 1));
        mapSounds.put(2, spSoundPool.load(contextApp, R.raw.voice_2, 1));
        mapSounds.put(3, spSoundPool.load(contextApp, R.raw.voice_3, 1));
        mapSounds.put(4, spSoundPool.load(contextApp, R.raw.voice_4, 1));
        mapSounds.put(5, spSoundPool.load(contextApp, R.raw.voice_5, 1));
        mapSounds.put(6, spSoundPool.load(contextApp, R.raw.voice_6, 1));
        mapSounds.put(7, spSoundPool.load(contextApp, R.raw.voice_7, 1));

        mapSounds.put(8, spSoundPool.load(contextApp, R.raw.good_0, 1));
        mapSounds.put(9, spSoundPool.load(contextApp, R.raw.good_1, 1));
        mapSounds.put(10, spSoundPool.load(contextApp, R.raw.good_2, 1));
        mapSounds.put(11, spSoundPool.load(contextApp, R.raw.good_3, 1));
        mapSounds.put(12, spSoundPool.load(contextApp, R.raw.wrong_0, 1));
        mapSounds.put(13, spSoundPool.load(contextApp, R.raw.wrong_1, 1));
        mapSounds.put(14, spSoundPool.load(contextApp, R.raw.wrong_2, 1));
        mapSounds.put(15, spSoundPool.load(contextApp, R.raw.wrong_3, 1));

        mapSounds.put(16, spSoundPool.load(contextApp, R.raw.hit, 1));
        mapSounds.put(17, spSoundPool.load(contextApp, R.raw.immerse, 1));
        mapSounds.put(18, spSoundPool.load(contextApp, R.raw.resurfacing, 1));
        mapSounds.put(19, spSoundPool.load(contextApp, R.raw.sealhit, 1));
        mapSounds.put(20, spSoundPool.load(contextApp, R.raw.sealhit_2, 1));
        mapSounds.put(21, spSoundPool.load(contextApp, R.raw.sealhit_3, 1));
    }

    /**
     * Decodes the picture for currentInstrumentIndex with the caller's options, so the caller
     * controls settings such as inSampleSize. Its cases line up one for one with loadPresentSound,
     * so picture and sound set match for each index. decodeResource returns null when the data
     * can't be decoded or when the options ask only for bounds, and that null is returned
     * unchanged.
     */
    public static Bitmap setInstrumentBitmap(BitmapFactory.Options bitmapOptions, Context context){
        Bitmap bitmap;
        // Indices outside 0-34, negatives included, reach the default branch and give the vibrafon
        // picture, the same as case 5.
        switch (currentInstrumentIndex) {
            case 0:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.dog1, bitmapOptions);
                break;
            case 1:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cat1, bitmapOptions);
                break;
            case 2:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.agogo1, bitmapOptions);
                break;
            case 3:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.woodenblock1, bitmapOptions);
                break;
            case 4:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bells1, bitmapOptions);
                break;
            case 5:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.vibrafon, bitmapOptions);
                break;
            case 6:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fret_noise, bitmapOptions);
                break;
            case 7:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.musicbox, bitmapOptions);
                break;
            // Index 8 pairs syntezator1 with the synt files in loadPresentSound.
            case 8:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.syntezator1, bitmapOptions);
                break;
            // Index 9 pairs marimbafon1 with the mbf files.
            case 9:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.marimbafon1, bitmapOptions);
                break;
            case 10:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.burst, bitmapOptions);
                break;
            case 11:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.crystal, bitmapOptions);
                break;
            case 12:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tweet, bitmapOptions);
                break;
            case 13:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.echo, bitmapOptions);
                break;
            case 14:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fantasia, bitmapOptions);
                break;
            // Index 15 pairs rock_guitar with the alik files; match pictures to sound sets by
            // index, not by name.
            case 15:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.rock_guitar, bitmapOptions);
                break;
            // Index 16 pairs choir with the voice files.
            case 16:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.choir, bitmapOptions);
                break;
            case 17:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.vocal, bitmapOptions);
                break;
            case 18:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.harp, bitmapOptions);
                break;
            case 19:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.heartbeat, bitmapOptions);
                break;
            case 20:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.clavecin, bitmapOptions);
                break;
            case 21:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fifth, bitmapOptions);
                break;
            // Index 22 pairs kittens with the kots files.
            case 22:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.kittens, bitmapOptions);
                break;
            case 23:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.laugh, bitmapOptions);
                break;
            case 24:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.organ, bitmapOptions);
                break;
            case 25:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pizzicato, bitmapOptions);
                break;
            case 26:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.puff_flute, bitmapOptions);
                break;
            case 27:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.punch, bitmapOptions);
                break;
            case 28:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pyk, bitmapOptions);
                break;
            case 29:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.scratch, bitmapOptions);
                break;
            // Index 30 pairs water with the stream files.
            case 30:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.water, bitmapOptions);
                break;
            case 31:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.synth_hits, bitmapOptions);
                break;
            // Index 32 pairs trumpet with the mute files.
            case 32:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.trumpet, bitmapOptions);
                break;
            case 33:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tremolo, bitmapOptions);
                break;
            case 34:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.strange_voice, bitmapOptions);
                break;
            default:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.vibrafon, bitmapOptions);
                break;
        }
        return bitmap;
    }

    /**
     * Rebuilds the pool and key map for the current instrument: it releases the old pool, reads
     * currentInstrumentIndex once and runs the matching loader, which needs contextApp set.
     * playSound calls it whenever a lookup fails, so the first play after start-up acts as the
     * loader. The new sounds decode in the background, so a play right after this may be silent.
     */
    public static void loadPresentSound(){
        // the pool being replaced is released first
        if (spSoundPool != null)
            spSoundPool.release();
        // Keep this switch in step with setInstrumentBitmap: a new instrument needs a case in
        // both, or its picture and its notes come from different indices.
        switch (currentInstrumentIndex) {
            case 0:
                LoadDogSounds();
                break;
            case 1:
                LoadCatSounds();
                break;
            case 2:
                LoadAgogoSounds();
                break;
            case 3:
                LoadWoodblockSounds();
                break;
            case 4:
                LoadBellSounds();
                break;
            // Index 5 is also the starting value of currentInstrumentIndex, so the first load
            // after start-up gives the vbf set unless the index was changed.
            case 5:
                LoadSounds();
                break;
            case 6:
                LoadFretSounds();
                break;
            case 7:
                LoadMusicboxSounds();
                break;
            case 8:
                LoadSynthesizerSounds();
                break;
            case 9:
                LoadMbfSounds();
                break;
            case 10:
                LoadBurstSounds();
                break;
            case 11:
                LoadCrystalSounds();
                break;
            case 12:
                LoadTweetSounds();
                break;
            case 13:
                LoadEchoSounds();
                break;
            case 14:
                LoadFantasiaSounds();
                break;
            // Index 15 loads the alik files, shown with the rock_guitar picture.
            case 15:
                LoadAlikSounds();
                break;
            case 16:
                LoadVoiceSounds();
                break;
            case 17:
                LoadVocusSounds();
                break;
            case 18:
                LoadHarpSounds();
                break;
            case 19:
                LoadHeartSounds();
                break;
            case 20:
                LoadClavecinSounds();
                break;
            case 21:
                LoadFifthSounds();
                break;
            case 22:
                LoadKotsSounds();
                break;
            case 23:
                LoadLaughSounds();
                break;
            case 24:
                LoadOrgSounds();
                break;
            case 25:
                LoadPizzelSounds();
                break;
            case 26:
                LoadPuffSounds();
                break;
            case 27:
                LoadPunchSounds();
                break;
            case 28:
                LoadPykSounds();
                break;
            case 29:
                LoadScratchSounds();
                break;
            case 30:
                LoadStreamSounds();
                break;
            case 31:
                LoadHitsSounds();
                break;
            case 32:
                LoadMuteSounds();
                break;
            case 33:
                LoadTremSounds();
                break;
            case 34:
                LoadStrangeVoiceSounds();
                break;
            // Any index outside 0-34 lands here; -1 and 35, for example, both load the vbf set,
            // the same as index 5.
            default:
                LoadSounds();
                break;
        }
    }
}

/*
 * Pairs an int image identifier with a long time value in public fields, both zero after the
 * no-argument constructor.
 */
package pl.weldevo.bestpianogamesforkids;

public class SongItem {
    public int imageID ;
    public long time;
    public SongItem(){
        super();
    }

    public SongItem(int imageID, long time){
        super();
        this.imageID = imageID;
        this.time = time;
    }
}

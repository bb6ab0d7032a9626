/*
 * Orders MediaTrackInfo items by confidence, highest first: for example, 0.9 sorts before 0.5.
 * Objects of any other type fail the cast.
 */
package com.letv.media.util;

import com.letv.smartcontrol.module.entity.MediaTrackInfo;

import java.util.Comparator;

public class ScoreComparator implements Comparator {
    public ScoreComparator() {}

    public int compareScore(MediaTrackInfo info1, MediaTrackInfo info2)
    {
        return info1.confidence > info2.confidence  ? -1 : ((info1.confidence < info2.confidence) ? 1 : 0);
    }

    public int compare(Object obj1, Object obj2)
    {
        return compareScore((MediaTrackInfo)obj1, (MediaTrackInfo)obj2);
    }
}

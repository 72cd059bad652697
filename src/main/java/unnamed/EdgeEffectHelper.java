/*
 * Static pass-through that pulls an EdgeEffect by a distance at a given touch displacement.
 */
package unnamed;

import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper {
	public static void pullEdge(
		EdgeEffect edgeEffect, float deltaDistance, float displacement
	) { edgeEffect.onPull(deltaDistance, displacement); }
}

/*
 * Two snap calculations: a shortened fling distance and a final resting offset.
 */
package app.snap;

public interface SnapOffsetProvider {
    float computeFlingOffset(float velocity, float decayOffset);

    float computeSnapOffset(float velocity);
}

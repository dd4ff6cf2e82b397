package unnamed;

/**
 * Stand-in for the ad consent service's providers; the consent service is not rebuilt.
 */
public enum ConsentProvider {
    GOOGLE_PLAY
}

/*
 * Holds six fill key names, in fixed order, as one shared CountryRepository.
 */
package animation.shape;

import app.session.CountryRepository;

public abstract class ShapeFillKeys {
  public static final CountryRepository NAMES = CountryRepository.of(
      "nm",
      "c",
      "o",
      "fillEnabled",
      "r",
      "hd");
}

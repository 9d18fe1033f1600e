/*
 * Reads one keyframe JSON object into an AnimationKeyframe by one of three paths: a static value,
 * one easing curve for the whole value, or separate x and y curves. Values go through the caller's
 * JsonAdapter2 at the given scale. Easing points go to createInterpolator, which clamps them and
 * builds a path interpolator. It keeps each interpolator as a weak reference in a static cache
 * keyed by a hash of the clamped points, locks on the class, and skips the cache while async
 * updates are enabled.
 */
package uz.myid.android.sdk;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.io.EOFException;
import java.lang.ref.WeakReference;

public abstract class KeyframeParser {
	/**
	 * Shared instance for hold keyframes and for keyframes that lack easing points.
	 */
	public static final Interpolator linearInterpolator = new LinearInterpolator();

	/**
	 * The switches below depend on these positions: 0 start frame, 1 start value, 2 end value, 3
	 * and 4 easing points, 5 hold flag, 6 and 7 path control points; reordering the names remaps
	 * every case.
	 */
	public static AnimationJsonReader.Options SHAPE_NAMES = AnimationJsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");
	public static AnimationJsonReader.Options XY_NAMES = AnimationJsonReader.Options.of("x", "y");

	/**
	 * Cache for interpolators, keyed by the hash of their control points.
	 */
	public static IntKeyedCache cache;

	/**
	 * getCache has no lock of its own and creates the cache on first use; here it runs under the
	 * class lock, so only one cache is created.
	 */
	public static WeakReference getCachedInterpolator(int hashKey) {
		synchronized (KeyframeParser.class) {
			return (WeakReference) getCache().get(hashKey);
		}
	}

	public static IntKeyedCache getCache() {
		if (cache == null) {
			cache = new IntKeyedCache();
		}
		return cache;
	}

	/**
	 * Uses the field directly, so the cache must already exist; createInterpolator ensures this by
	 * reading before writing under the same async-updates check.
	 */
	public static void putCachedInterpolator(int hashKey, WeakReference interpolator) {
		synchronized (KeyframeParser.class) {
			cache.put(hashKey, interpolator);
		}
	}

	/**
	 * hasPoints matters only when fromLegacyBlender is true; otherwise a static value is read.
	 */
	public static AnimationKeyframe parseKeyframe(AnimationJsonReader reader, AnimationTarget composition,
								 float scale, JsonAdapter2 valueParser, boolean fromLegacyBlender, boolean hasPoints) throws EOFException, AnimationParseException {
		// Keyframes with separate x/y interpolators, keyframes with a single interpolator, or a static value.
		if (fromLegacyBlender && hasPoints) {
			return parseKeyframeWithPoints(composition, reader, scale, valueParser);
		} else if (fromLegacyBlender) {
			return parseLegacyKeyframe(composition, reader, scale, valueParser);
		} else {
			return parseSingleValue(reader, scale, valueParser);
		}
	}

	/**
	 * Reads one value and uses the single-argument constructor; no frame, easing or path points
	 * are parsed.
	 */
	public static AnimationKeyframe parseSingleValue(AnimationJsonReader reader, float scale,
											JsonAdapter2 valueParser) throws EOFException, AnimationParseException {
		Object singleValue = valueParser.parse(reader, scale);
		return new AnimationKeyframe(singleValue);
	}

	/**
	 * Fields absent from the object keep their defaults: start frame 0, null values and points,
	 * and no hold.
	 */
	public static AnimationKeyframe parseLegacyKeyframe(AnimationTarget composition, AnimationJsonReader reader,
											   float scale, JsonAdapter2 valueParser) throws EOFException, AnimationParseException {
		float startFrame = 0f;
		Object startValue = null;
		Object endValue = null;
		Interpolator interpolator = null;
		PointF cp1 = null;
		PointF cp2 = null;
		PointF pathCp1 = null;
		PointF pathCp2 = null;
		boolean hold = false;

		reader.beginObject();
		// Unknown names are skipped so the reader stays positioned on the next name.
		while (reader.hasNext()) {
			switch (reader.selectName(SHAPE_NAMES)) {
				case 0:
					startFrame = (float) reader.nextDouble();
					break;
				case 1:
					startValue = valueParser.parse(reader, scale);
					break;
				case 2:
					endValue = valueParser.parse(reader, scale);
					break;
				case 3:
					// Easing points use scale 1 so the curve shape ignores scale, while the path
					// control points in cases 6 and 7 are scaled like the values.
					cp1 = PointParser.parsePoint(reader, 1f);
					break;
				case 4:
					cp2 = PointParser.parsePoint(reader, 1f);
					break;
				case 5:
					// Only the integer 1 marks a hold.
					hold = reader.nextInt() == 1;
					break;
				case 6:
					pathCp1 = PointParser.parsePoint(reader, scale);
					break;
				case 7:
					pathCp2 = PointParser.parsePoint(reader, scale);
					break;
				default:
					reader.skipValue();
			}
		}
		reader.endObject();
		// Hold wins over easing points, and a curve needs both points; one point alone gives
		// linear.
		if (hold) {
			interpolator = linearInterpolator;
			// A hold keyframe keeps its start value.
			endValue = startValue;
		} else if (cp1 != null && cp2 != null) {
			interpolator = createInterpolator(cp1, cp2);
		} else {
			interpolator = linearInterpolator;
		}

		AnimationKeyframe keyframe = new AnimationKeyframe(composition, startValue, endValue,
				interpolator, startFrame, null);
		keyframe.pathControlPoint1 = pathCp1;
		keyframe.pathControlPoint2 = pathCp2;
		return keyframe;
	}

	/**
	 * Like parseLegacyKeyframe, except each easing point may be an object with separate x and y
	 * entries, which yields one curve per axis; plain points are read with scale here.
	 */
	public static AnimationKeyframe parseKeyframeWithPoints(AnimationTarget composition, AnimationJsonReader reader,
												   float scale, JsonAdapter2 valueParser) throws EOFException, AnimationParseException {
		float startFrame = 0f;
		Object startValue = null;
		Object endValue = null;
		Interpolator xInterpolator = null;
		Interpolator yInterpolator = null;
		PointF cp1 = null;
		PointF cp2 = null;
		PointF pathCp1 = null;
		PointF pathCp2 = null;
		boolean hold = false;
		PointF inTangentX = null;
		PointF inTangentY = null;
		PointF outTangentX = null;
		PointF outTangentY = null;
		reader.beginObject();
		while (reader.hasNext()) {
			switch (reader.selectName(SHAPE_NAMES)) {
				case 0:
					startFrame = (float) reader.nextDouble();
					break;
				case 1:
					startValue = valueParser.parse(reader, scale);
					break;
				case 2:
					endValue = valueParser.parse(reader, scale);
					break;
				case 3:
					// x and y may each be a number shared by both axes or an array whose first
					// entry feeds the x-axis curve and second the y-axis curve: {x:[0.2,0.4],
					// y:0.8} gives outTangentX (0.2, 0.8) and outTangentY (0.4, 0.8), and a
					// missing x or y stays 0.
					if (reader.peek() == AnimationJsonReader.Token.BEGIN_OBJECT) {
						reader.beginObject();
						float x0 = 0, y0 = 0;
						float x1 = 0, y1 = 0;
						while (reader.hasNext()) {
							switch (reader.selectName(XY_NAMES)) {
								case 0:
									if (reader.peek() == AnimationJsonReader.Token.NUMBER) {
										x0 = x1 = (float) reader.nextDouble();
									} else {
										reader.beginArray();
										x0 = (float) reader.nextDouble();
										// A one-entry array reaches END_ARRAY here, so the second
										// axis copies the first.
										if (reader.peek() == AnimationJsonReader.Token.NUMBER) {
											x1 = (float) reader.nextDouble();
										} else {
											x1 = x0;
										}
										reader.endArray();
									}
									break;
								case 1:
									if (reader.peek() == AnimationJsonReader.Token.NUMBER) {
										y0 = y1 = (float) reader.nextDouble();
									} else {
										reader.beginArray();
										y0 = (float) reader.nextDouble();
										if (reader.peek() == AnimationJsonReader.Token.NUMBER) {
											y1 = (float) reader.nextDouble();
										} else {
											y1 = y0;
										}
										reader.endArray();
									}
									break;
								default:
									reader.skipValue();
							}
						}
						outTangentX = new PointF(x0, y0);
						outTangentY = new PointF(x1, y1);
						reader.endObject();
					} else {
						cp1 = PointParser.parsePoint(reader, scale);
					}
					break;
				case 4:
					// Same parsing as case 3, stored as in tangents, which become each curve's
					// second control point.
					if (reader.peek() == AnimationJsonReader.Token.BEGIN_OBJECT) {
						reader.beginObject();
						float x0 = 0, y0 = 0;
						float x1 = 0, y1 = 0;
						while (reader.hasNext()) {
							switch (reader.selectName(XY_NAMES)) {
								case 0:
									if (reader.peek() == AnimationJsonReader.Token.NUMBER) {
										x0 = x1 = (float) reader.nextDouble();
									} else {
										reader.beginArray();
										x0 = (float) reader.nextDouble();
										if (reader.peek() == AnimationJsonReader.Token.NUMBER) {
											x1 = (float) reader.nextDouble();
										} else {
											x1 = x0;
										}
										reader.endArray();
									}
									break;
								case 1:
									if (reader.peek() == AnimationJsonReader.Token.NUMBER) {
										y0 = y1 = (float) reader.nextDouble();
									} else {
										reader.beginArray();
										y0 = (float) reader.nextDouble();
										if (reader.peek() == AnimationJsonReader.Token.NUMBER) {
											y1 = (float) reader.nextDouble();
										} else {
											y1 = y0;
										}
										reader.endArray();
									}
									break;
								default:
									reader.skipValue();
							}
						}
						inTangentX = new PointF(x0, y0);
						inTangentY = new PointF(x1, y1);
						reader.endObject();
					} else {
						cp2 = PointParser.parsePoint(reader, scale);
					}
					break;
				case 5:
					hold = reader.nextInt() == 1;
					break;
				case 6:
					pathCp1 = PointParser.parsePoint(reader, scale);
					break;
				case 7:
					pathCp2 = PointParser.parsePoint(reader, scale);
					break;
				default:
					reader.skipValue();
			}
		}
		reader.endObject();
		// Choice order: hold, then both plain points for one shared curve, then all four tangents
		// for per-axis curves, else linear; mixing an object and a plain point ends at linear.
		// Only the per-axis branch sets yInterpolator, which selects the two-interpolator
		// constructor below.
		if (hold) {
			xInterpolator = linearInterpolator;
			// A hold keyframe keeps its start value.
			endValue = startValue;
		} else if (cp1 != null && cp2 != null) {
			xInterpolator = createInterpolator(cp1, cp2);
		} else if (inTangentX != null && inTangentY != null && outTangentX != null && outTangentY != null) {
			xInterpolator = createInterpolator(outTangentX, inTangentX);
			yInterpolator = createInterpolator(outTangentY, inTangentY);
		} else {
			xInterpolator = linearInterpolator;
		}

		AnimationKeyframe keyframe;
		if (xInterpolator != null && yInterpolator != null) {
			keyframe = new AnimationKeyframe(composition, startValue, endValue,
					xInterpolator, yInterpolator, startFrame, null);
		} else {
			keyframe = new AnimationKeyframe(composition, startValue, endValue,
					xInterpolator, startFrame, null);
		}
		keyframe.pathControlPoint1 = pathCp1;
		keyframe.pathControlPoint2 = pathCp2;
		return keyframe;
	}

	/**
	 * Clamps the caller's PointF objects in place, x to [-1, 1] and y to [-100, 100], so (1.5,
	 * 250) becomes (1, 100); hashing after the clamp lets inputs that clamp alike share one cache
	 * entry.
	 */
	public static Interpolator createInterpolator(PointF cp1, PointF cp2) {
		cp1.x = MiscUtils.clamp(cp1.x, -1f, 1f);
		cp1.y = MiscUtils.clamp(cp1.y, -100f, 100f);
		cp2.x = MiscUtils.clamp(cp2.x, -1f, 1f);
		cp2.y = MiscUtils.clamp(cp2.y, -100f, 100f);

		int hash = HashUtils.hashFor(cp1.x, cp1.y, cp2.x, cp2.y);
		WeakReference interpolatorRef =
				LottieGlobals.isAsyncUpdatesEnabled() ? null : getCachedInterpolator(hash);
		Interpolator interpolator = null;
		if (interpolatorRef != null) {
			interpolator = (Interpolator) interpolatorRef.get();
		}

		// A reference whose referent was garbage collected still leads to a rebuild.
		if (interpolatorRef != null && interpolator != null) {
			return interpolator;
		}

		try {
			interpolator =
					PathInterpolatorFactory.create(cp1.x, cp1.y, cp2.x, cp2.y);
		} catch (IllegalArgumentException e) {
			// For this message only, it retries with cp1.x at most 1 and cp2.x at least 0, so a
			// cp2.x of -0.5 becomes 0; any other message yields a new linear interpolator.
			if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
				interpolator = PathInterpolatorFactory.create(Math.min(cp1.x, 1f), cp1.y, Math.max(cp2.x, 0f), cp2.y);
			} else {
				interpolator = new LinearInterpolator();
			}
		}

		// Written only when the read above ran, and a fallback linear interpolator is cached under
		// the hash too.
		if (!LottieGlobals.isAsyncUpdatesEnabled()) {
			try {
				putCachedInterpolator(hash, new WeakReference<>(interpolator));
			} catch (ArrayIndexOutOfBoundsException e) {
				// Ignored: the interpolator is then simply not cached.
			}
		}
		return interpolator;
	}
}

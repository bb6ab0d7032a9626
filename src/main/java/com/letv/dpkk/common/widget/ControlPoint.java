package com.letv.dpkk.common.widget;

/**
 * Type of ControlView's controlPoints and controlPoint fields, which nothing reads: the trail is
 * kept as PointF. It has no members of its own.
 */
final class ControlPoint {
}

// Stands in for the in-app SDK's accessibility data of a widget (its published package is not
// served here): ui.rating.RatingIcon carries one for each rating value; the tree reads none of its
// members.
package ui

class AccessibilityData

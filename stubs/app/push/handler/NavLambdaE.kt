// Stands in for the MoEngage core SDK's screen-name tracking helper (ScreenNameTrackingHelper),
// under the name its log texts (core.ScreenNameLogMessage) give it: its published packages were
// refused here; the texts read none of its members, so it carries none (nothing in the tree makes
// one).
package app.push.handler

class NavLambdaE

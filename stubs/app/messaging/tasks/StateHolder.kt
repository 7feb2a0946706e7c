// Stands in for the in-app SDK's state holder that the in-app controller keeps a reference to (its
// published package is not served here); nothing in the tree reads it, so it has no members.
package app.messaging.tasks

class StateHolder

// Stand-in for the second ad SDK's user-gender enum (copied SDK code in this package compares with it).
package unnamed;

public enum Gender {
	NONE,
	MALE,
	FEMALE
}

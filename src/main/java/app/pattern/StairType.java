/*
 * Lists the stair layouts that the family menus assign to their entries, ordered by construction
 * family, with a nested StairGroup enum for the families themselves. Each menu item carries one of
 * these constants, and StairSelection starts with SIMPLE.
 */
package app.pattern;

/**
 * Тип лестницы.
 */
public enum StairType {
   // Простая, полукруглая, спиральная и винтовая лестницы.
   SIMPLE,
   SEMICIRCULAR,
   SPIRAL,
   HELICAL,
   // Лестницы на косоурах.
   STRINGER,
   STRINGER_LANDING,
   STRINGER_L,
   STRINGER_U,
   STRINGER_Z,
   STRINGER_C,
   STRINGER_WINDER_L,
   STRINGER_WINDER_Z,
   STRINGER_WINDER_U,
   STRINGER_WINDER_C,
   STRINGER_WINDER_ANGLED_U,
   // Лестницы на одном косоуре.
   ONE_STRINGER,
   ONE_STRINGER_LANDING,
   ONE_STRINGER_L,
   ONE_STRINGER_U,
   ONE_STRINGER_Z,
   ONE_STRINGER_C,
   ONE_STRINGER_WINDER_L,
   ONE_STRINGER_WINDER_U,
   ONE_STRINGER_WINDER_C,
   ONE_STRINGER_WINDER_Z,
   ONE_STRINGER_WINDER_ANGLED_U,
   // Лестницы на тетивах.
   BOWSTRING,
   BOWSTRING_L,
   BOWSTRING_U,
   // Зигзагообразные лестницы.
   ZIGZAG,
   ZIGZAG_TREAD_IN,
   ZIGZAG_LANDING,
   ZIGZAG_LANDING_TREAD_IN,
   ZIGZAG_L,
   ZIGZAG_U,
   ZIGZAG_C,
   ZIGZAG_Z,
   ZIGZAG_L_TREAD_IN,
   ZIGZAG_U_TREAD_IN,
   ZIGZAG_C_TREAD_IN,
   ZIGZAG_Z_TREAD_IN,
   ZIGZAG_WINDER_L,
   ZIGZAG_WINDER_U,
   ZIGZAG_WINDER_C,
   ZIGZAG_WINDER_Z,
   ZIGZAG_WINDER_L_TREAD_IN,
   ZIGZAG_WINDER_U_TREAD_IN,
   ZIGZAG_WINDER_C_TREAD_IN,
   ZIGZAG_WINDER_Z_TREAD_IN;
   
   /**
    * StairsCatalog puts group constants in the same list as StairType values, so menu code handles
    * both as plain Enum. StairSelection starts at EMPTY.
    */
   public enum StairGroup {
      EMPTY,
      STRINGER,
      ONE_STRINGER,
      BOWSTRING,
      ZIGZAG_ON,
      ZIGZAG_IN;
   }
}

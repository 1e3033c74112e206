package app.pattern;

import kotlin.jvm.internal.Intrinsics;

/**
 * Выбранная группа и выбранный тип лестницы.
 * Класс-одиночка (Singleton).
 */
public final class StairSelection {
   /**
    * Process-wide state kept in static fields, so every holder of the instance sees the same
    * selection.
    */
   private static Enum selectedGroup;
   private static Enum selectedType ;
   /**
    * Единственный экземпляр.
    */
   public
   static final StairSelection instance =new StairSelection();
   public static final StairSelection INSTANCE = instance;

   static {
      // Initial state: no group and the simple stair.
      selectedGroup = StairType.StairGroup.EMPTY;
      selectedType =StairType.SIMPLE;
   }

   private StairSelection() {
   }

   public final Enum getSelectedGroup() {
      return selectedGroup;
   }

   /**
    * A group entry of the catalog stores its StairGroup here too, so the type is cast where the
    * caller reads it: as a StairType on the calculator screens, as a plain Enum elsewhere.
    */
   public final <T extends Enum> T getSelectedType() {
      return (T) selectedType;
   }

   public final void setSelectedGroup(Enum selected) {
      // Rejects null before it is stored, so the getters never return null.
      Intrinsics.checkNotNullParameter(selected, "<set-?>");
      selectedGroup = selected;
   }

   public final void setSelectedType(Enum selected) {
      // Same null check as setSelectedGroup, applied to the stair type.
      Intrinsics.checkNotNullParameter(selected, "<set-?>");
      selectedType = selected;
   }
}

package io.norlero.jordandrugguide

/**
 * Plain holder whose fields all start empty, so a fresh instance converts without null values.
 */
public class Obj_dailymed_nonRealm {
    public var idd: kotlin.String = ""

    public var title: kotlin.String = ""

    public var sci: kotlin.String = ""

    public var indics: kotlin.String = ""

    public var pediatric: kotlin.String = ""

    public var geriatric: kotlin.String = ""

    public var dosage: kotlin.String = ""

    public var overdosage: kotlin.String = ""

    public var preg: kotlin.String = ""

    public var contra: kotlin.String = ""

    public var warn_prec: kotlin.String = ""

    public var se: kotlin.String = ""

    public var inter: kotlin.String = ""

    public var sp_pop: kotlin.String = ""

    public var desc: kotlin.String = ""

    public var phrama: kotlin.String = ""

    public var tox: kotlin.String = ""

    public constructor()

    // desc has no counterpart on the Realm object and is not copied
    public fun toRealmObj_dailymed(): io.norlero.jordandrugguide.Obj_dailymed {
        // Each call builds a new Obj_dailymed, and this holder is left unchanged.
        var realmObject = io.norlero.jordandrugguide.Obj_dailymed()
        realmObject.idd = this.idd
        realmObject.title = this.title
        realmObject.sci = this.sci
        realmObject.indics = this.indics
        realmObject.pediatric = this.pediatric
        realmObject.geriatric = this.geriatric
        realmObject.dosage = this.dosage
        realmObject.overdosage = this.overdosage
        realmObject.preg = this.preg
        realmObject.contra = this.contra
        realmObject.warn_prec = this.warn_prec
        realmObject.se = this.se
        realmObject.inter = this.inter
        realmObject.sp_pop = this.sp_pop
        // Source and target names differ, so a rename must update both sides of this line.
        realmObject.pharma = this.phrama
        realmObject.tox = this.tox
        return realmObject
    }

}

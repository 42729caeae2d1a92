/*
 * Holds one drug record as plain mutable strings outside Realm and builds a new Obj_dailymed from
 * it on demand. Every field starts as an empty string, so an unfilled field converts as empty text
 * rather than null. Callers fill the fields, then call toRealmObj_dailymed, which copies them one
 * at a time into a fresh instance.
 */
package io.norlero.jordandrugguide

public class Obj_dailymed_nonRealm {
    public var idd: String = ""

    public var title: String = ""

    public var sci: String = ""

    public var indics: String = ""

    public var pediatric: String = ""

    public var geriatric: String = ""

    public var dosage: String = ""

    public var overdosage: String = ""

    public var preg: String = ""

    public var contra: String = ""

    public var warn_prec: String = ""

    public var se: String = ""

    public var inter: String = ""

    public var sp_pop: String = ""

    public var desc: String = ""

    public var phrama: String = ""

    public var tox: String = ""

    public constructor()

    // desc has no counterpart on the Realm object and is not copied
    public fun toRealmObj_dailymed(): Obj_dailymed {
        // Each call creates a separate Obj_dailymed, so later assignments to this object do not
        // change results already returned.
        var realmObject = Obj_dailymed()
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
        // phrama here feeds the pharma property there; renaming either side means updating this
        // line.
        realmObject.pharma = this.phrama
        realmObject.tox = this.tox
        return realmObject
    }

}

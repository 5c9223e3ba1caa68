/*
 * Ties each health event kind to a fixed id string, in groups for server, camera-stream and
 * archive events. fromIdOrNull scans the entries in declaration order, so a lookup costs at most
 * one comparison per entry.
 */
package com.valradex.mobile.health.domain.enums

enum class SystemHealthEventType(val id: String) {
    ComputerNotResponsing(id = "39D9DBD2-C1D6-4AEF-A792-AA786BAD3A5D"),
    ServerNotResponsing(id = "477BA337-88E3-476F-9119-392F999E8804"),
    LicenseProblem(id = "DADC7937-68CF-458C-9938-95CFF08DC4EC"),
    NoConfigSynchronization(id = "0EFE234B-A4D7-40D2-9A91-9492D430D514"),
    SubSystemsOverload(id = "6A7DE090-E85B-4001-9536-66644CED6B2D"),
    ReservedModeActivated(id = "1916ECE1-5AE6-4202-96E1-19872B66F492"),

    MainVideoError(id = "e2e019a3-fbb7-4186-a0e5-8c54e91bd461"),
    AltVideoError(id = "DDC09A7C-2119-408D-A708-794AE9ACDE09"),
    SoundErrorId(id = "C2E1D166-7E3B-4912-8FCC-29805282F2C5"),

    ArchiveAllDrivesIsBroken(id = "c1365c24-5a93-4573-aed7-adeb81f9072f"),
    ArchiveFrameSavingIsBroken(id = "cd0b08c4-7628-4187-a271-41e6d5e7e242"),
    ArchiveDbIsBroken(id = "450a0e34-21c5-40b3-bd7a-14866c5e96cb"),
    ArchiveFramesShrinkedIsBroken(id = "0ae19eed-cc8a-4683-aa66-6d8879a564ba"),
    BadDriveSmartStatus(id = "336D9B9B-BEAB-4A33-A00C-8135CDCC3CF9");

    companion object {
        /**
         * The comparison is exact and case-sensitive, and the ids mix upper and lower case, so an
         * id sent in a different case returns null. An unknown id also returns null rather than
         * throwing.
         */
        fun fromIdOrNull(id: String): SystemHealthEventType? = entries.firstOrNull { it.id == id }
    }
}

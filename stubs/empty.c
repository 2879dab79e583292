/* Stand-in for the WiEngine engine native libraries: built empty, once per library name that WiEngineBaseActivity loads. */

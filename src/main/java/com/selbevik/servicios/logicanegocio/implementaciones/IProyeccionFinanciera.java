package com.selbevik.servicios.logicanegocio.implementaciones;

import com.selbevik.deimos.core.model.HttpHeadersRequest;
import com.selbevik.servicios.entidadesdb.IPC;
import com.selbevik.servicios.entidadesdb.SMLV;
import com.selbevik.servicios.entidadesdeservicio.RespuestaConsultarInformacionFinanciera;
import com.selbevik.servicios.entidadeslogicanegocio.InformacionFinanciera;

/**
 * Only the three query methods declare checked exceptions; the calculation and projection methods
 * cannot throw them.
 */
public interface IProyeccionFinanciera {

    public abstract java.util.List<IPC> consultarIPCs() throws Exception;
    public abstract java.util.List<SMLV> consultarSMLV() throws Exception;
    public abstract RespuestaConsultarInformacionFinanciera consultarInformacionFinanciera(InformacionFinanciera informacionFinanciera, HttpHeadersRequest headersRequest) throws Exception;
    public abstract int calcularIngresosEgresos(int descuentosLey, int prestamosNomina, int obliHipotecas);
    /**
     * Returns void, so projected values reach callers only through implementation state.
     */
    public abstract void proyectarIngresos(int sueldo, java.util.List<IPC> listaIPCs, int anio, int mes, java.util.List<SMLV> listaSMLV, int sector);
    /**
     * Takes the salary already projected by proyectarIngresos and the payslip salary.
     */
    public abstract void proyectarEgresos(double sueldoProyectado, int sueldo);

}
